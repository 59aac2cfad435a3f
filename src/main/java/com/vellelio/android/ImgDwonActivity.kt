/*
 * Lists the image URLs of one goods id in a two-column grid and saves all of them to the device
 * when the save button is pressed. initData reads the id and title from the intent, builds the
 * adapter over mList, fills mList from the goods detail request, then listens for the WX_SHARE bus
 * event. The save button chooses by state: it opens an image picker once a full save has finished,
 * downloads directly for logged-in VIP users, shows a free-times dialog to other logged-in users,
 * and sends logged-out users to login. Each finished download raises Successid and triggers a
 * media scan, and when Successid reaches mList.size the button switches to its finished state.
 */
package com.vellelio.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.vellelio.android.activity.BuyVipActivity
import com.vellelio.android.activity.CheckImgActivity
import com.vellelio.android.activity.LoginActivity
import com.vellelio.android.adapter.ImgListQuickAdapter
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowSaveVideoDialog
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_img_dwon.*
import java.text.SimpleDateFormat
import java.util.Date

class ImgDwonActivity : ADA_JL_BaseActivity() {

    private var mAdapter: ImgListQuickAdapter? = null

    private var mVideoPath: String = ""
    private var mVideoTitle: String? = ""
    /**
     * Goods id, read from the "id" extra with a default of 0; it is unwrapped with !! for the
     * detail request and for item clicks.
     */
    private var id: Int? = 0
    /**
     * Only read to seed Successid and sizeNub, so both start at 0 before any data arrives.
     */
    private var processId: Int? = 0

    // 保存成功张数
    var Successid: Int? = processId
    //最大下载数量
    var sizeNub: Int? = processId
    //是否跳转到下载到的相册
    var goXC: Boolean? = false


    companion object {
        /**
         * Puts title and id into the extras that initData reads back; id is unwrapped with !!, so
         * a null id throws here before any activity starts.
         */
        @JvmStatic
        fun startActivity(context: Context, title: String?, id: Int?) {
            val bundle = Bundle()
            val mIntent = Intent(context, ImgDwonActivity::class.java)
            bundle.putString("title", title)
            bundle.putInt("id", id!!)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }
    }

    override fun initClickListener() {

        imBack.setOnClickListener { finish() }
        viewSave_.setOnClickListener {
            // goXC turns true only after every URL in mList has downloaded and been scanned, so a
            // later press opens an image picker through ACTION_GET_CONTENT instead of downloading
            // again.
            if (goXC!!) {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivity(intent)
            }else
            if (CommonUtils.isLogin()) {
                if (CommonUtils.isVip()) {
                    dwonImg_()
                } else {
                    // Non-VIP path: queries the remaining times with "see" and 0, and the returned
                    // count is shown in the dialog, whose choice decides what happens next.
                    AudioClipRepo.freeTimes(
                        SpUtils.get("TAG_TOKEN", ""), "see", 0,
                    )   .observe(this,
                            object : ApiObserver<TimesBean>() {
                                override fun onSuccess(response: Response<TimesBean>) {
                                    ShowSaveVideoDialog(
                                        this@ImgDwonActivity,
                                        response.data!!.times
                                    )
                                    { isPosition: Int ->
                                        when (isPosition) {
                                            0 -> BuyVipActivity.startActivity(this@ImgDwonActivity)
                                            // Option 1 only calls Load_gdt; the download then
                                            // depends on the listener set in initGg, whose
                                            // onOnFinsh runs dwonImg_.
                                            1 ->
                                                Load_gdt()
                                            // With times 3, option 2 downloads at once; with times
                                            // 0 it calls showWechat, and a later WX_SHARE event
                                            // can start the download instead.
                                            2 ->
                                                if (response.data!!.times > 0) {
                                                    dwonImg_()
                                                } else {
                                                    showWechat()
                                                }
                                        }
                                    }
                                }

                                override fun onFailure(code: Int, msg: String?) {
                                    ToastUtils.showLongToastCenter(this@ImgDwonActivity, msg)
                                }
                            })
                }
            } else {
                LoginActivity.startActivity(this, false)
            }
        }

    }


    /**
     * id must be set before initImgData, which sends it with !!, and initRecyclerView must run
     * first because the detail callback calls mAdapter!!.
     */
    override fun initData() {
        id = intent.getIntExtra("id", 0)
        mVideoTitle = intent.getStringExtra("title")

        initRecyclerView()
        initImgData()
        getLiveDataBus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, isShowTitle = false, isDarkMode = false)
    }

    override fun initView() {
        viewTitle.text = mVideoTitle
        initGg()
    }

    /**
     * onOnError is empty, so a failure here leaves the button and counters unchanged.
     */
    private fun initGg() {
        init_GDT(object : OnFinishListener {
            override fun onOnFinsh() {
                dwonImg_()
            }

            override fun onOnError(code: Int, message: String?) {
            }

        })
    }

    private fun initImgData() {
        AudioClipRepo.getGoodsDetail(
            SpUtils.get("TAG_TOKEN", ""), id!!
        ).observe(this, object : ApiObserver<GoodsDetailBean>() {
            override fun onSuccess(response: Response<GoodsDetailBean>) {
                // Clears and refills the same list object the adapter was built over, so
                // notifyDataSetChanged shows the new URLs; six URLs make sizeNub 6 and the
                // progress text end in "/6".
                mList.clear()
                mList.addAll(response.data!!.card_res.vrs_image)
                sizeNub=mList.size
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@ImgDwonActivity, msg)
            }
        })

    }

    private fun initRecyclerView() {

        viewRecyclerView.layoutManager = GridLayoutManager(this, 2)
        viewRecyclerView.addItemDecoration(AverageGapItemDecoration(12f, 3f, 12f))

        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = ImgListQuickAdapter(this, mList)

        viewRecyclerView.adapter = mAdapter
        // Opens the viewer with the goods id and the tapped index into mList.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            CheckImgActivity.startActivity(this, id!!, position)
        }
    }


    override fun initLayout(): Int = R.layout.activity_img_dwon




    /**
     * Image URLs in server order; the URL at index i is saved with the prefix i + 1.
     */
    val mList: MutableList<String> = arrayListOf()




    /**
     * Resets the success count and starts one download per URL at once without waiting for the
     * previous one. Each name is the 1-based position, then a timestamp with one-second
     * resolution, then "图片下载." and the extension from FileManger.getFormatName, so the position
     * prefix keeps names apart when several start in the same second.
     */
    fun dwonImg_() {
        Successid = 0
        for ((index) in mList.withIndex()) {
            downloadImage(
                mList[index],
                SimpleDateFormat("MM月dd日HH时mm分ss秒")
                    .format(Date(System.currentTimeMillis())) + "图片下载." +FileManger.getFormatName(mList[index]),
                index + 1
            )
        }
    }



    /**
     * Disables the button while downloads run; the "1/" text is fixed and is replaced once the
     * first scan finishes.
     */
    private fun downloadImage(imageURL: String, imgSavePath: String, postion: Int?) {
        viewSave_.isClickable = false
        viewSave_.text = "图片下载中...1/"+sizeNub
        // Saved into Constants.PATH_VIDEO under position + name, and the scanner below rebuilds
        // exactly this path, so both must stay in step.
        AndroidNetworking.download(
            imageURL,
            Constants.PATH_VIDEO + "/",
            postion.toString() + imgSavePath
        )
            .setPriority(Priority.HIGH)
            .build()
            .setDownloadProgressListener { bytesDownloaded, totalBytes -> }
            .startDownload(object : DownloadListener {
                override fun onDownloadComplete() {
                    Log.e("----", "" + postion)
                    // Counted when the download completes, before its scan finishes, so the text
                    // set by one scan can already include downloads whose scans are still pending.
                    Successid = Successid!! + 1
                    runOnUiThread {
                        SingleMediaScanner(
                            this@ImgDwonActivity,
                            Constants.PATH_VIDEO + "/" + postion + imgSavePath,
                            object : SingleMediaScanner.ScanListener {
                                override fun onScanFinish() {
                                    viewSave_.text = "图片下载中..." +  Successid +"/"+ sizeNub

                                    viewSave_.post(
                                        Runnable {
                                            // Completion is judged against mList.size, so with 6
                                            // URLs only the sixth counted download switches the
                                            // button, enables it, sets goXC and calls desTimes.
                                            if (Successid == mList.size) {
                                                viewSave_.text = "图片已保存至相册"
                                                viewSave_.setBackgroundResource(R.drawable.background_blue)
                                                viewSave_.isClickable=true
                                                goXC=true
                                                desTimes()
                                            }
                                        }
                                    )
                                }
                            })


                    }

                }

                // On any error the button is enabled again while goXC stays false, so the next
                // press runs dwonImg_ again, which resets Successid to 0 and downloads every image
                // again.
                override fun onError(error: ANError?) {
                    runOnUiThread {
                        viewSave_.text = "下载失败~"
                        viewSave_.isClickable = true
                        ToastUtils.showLongToastCenterCenter(this@ImgDwonActivity, "下载失败！")
                    }
                }
            })

    }


    private fun getLiveDataBus() {
        // Bound to this activity as lifecycle owner; each WX_SHARE event sends "inc" with 1 and
        // starts the download only when the returned state is 1, otherwise showing the
        // repeat-share toast.
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                AudioClipRepo.freeTimes(
                    SpUtils.get("TAG_TOKEN", ""), "inc", 1
                ).observe(this@ImgDwonActivity,
                        object : ApiObserver<TimesBean>() {
                            override fun onSuccess(response: Response<TimesBean>) {
                                if (response.data!!.state == 1) {
                                    dwonImg_()
                                    ToastUtils.showLongToastCenterCenter(this@ImgDwonActivity, "微信分享成功")
                                } else {
                                    ToastUtils.showLongToastCenterCenter(this@ImgDwonActivity, "亲，1天内重复分享不增加特权哦！")
                                }

                            }

                            // Request failures are ignored, so no download starts and no message
                            // appears.
                            override fun onFailure(code: Int, msg: String?) {}
                        })
            }
        })
    }
}
