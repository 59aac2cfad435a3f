/*
 * Shows one item's images in a two-column grid and lets the user like or unlike it, copy its
 * title, open its album, share it and save every image to local storage. initData reads the id and
 * title from the intent, asks the server whether the item is already liked, builds the grid, loads
 * the image list and subscribes to the WX_SHARE bus event. initView shows the title and runs an ad
 * whose finish callback downloads all images. mList is shared by the adapter, the detail request
 * that fills it and dwonImg_ that downloads it, while thumed decides whether a tap likes or
 * unlikes.
 */
package com.vellelio.android.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.vellelio.android.R
import com.vellelio.android.adapter.ImgListQuickAdapter
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowWeChatDialog
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.Bean.ThumbRecordBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_img_dwon.*
import java.text.SimpleDateFormat
import java.util.Date

class ImgDownActivity : ADA_JL_BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, title: String?, integer: Int?) {
            val bundle = Bundle()
            val intent = Intent(context, ImgDownActivity::class.java)
            bundle.putString("title", title)
            bundle.putInt("id", integer!!)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, false)
    }

    /**
     * Plays a zoom-in, swaps to the g_ht icon when it ends, then zooms out, while the unlike
     * request runs at the same time; the icon swap follows the animation, not the server result,
     * so onFailure restores g_ht_r afterwards.
     */
    private fun rmThumb() {
        val amin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        val amout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        thumbBtn.startAnimation(amin);
        amin.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                thumbBtn.setImageResource(R.drawable.g_ht);
                thumbBtn.startAnimation(amout);
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        });
        // The saved token defaults to "" when none is stored; id must already have been set by
        // initData.
        AudioClipRepo.rmThumb(SpUtils.get("TAG_TOKEN", ""), id!!).observe(this, object : ApiObserver<GoodsDetailBean>() {
            override fun onFailure(code: Int, msg: String?) {
                thumbBtn.setImageResource(R.drawable.g_ht_r);
            }

            override fun onSuccess(response: Response<GoodsDetailBean>) {
                thumed = false
                val thumb = response.data!!.thumb
                // Counts of 10000 or more are shown in units of 10000 with one decimal, e.g. 12345
                // becomes 1.2345 and prints as "1.2w", while 9999 prints as "9999".
                if (thumb >= 10000) {
                    detailThumb.text = java.lang.String.format("%.1fw", thumb.toDouble() / 10000);
                } else {
                    detailThumb.text = thumb.toString() + ""
                }
            }

        });
    }
    /**
     * Mirror of rmThumb: animates to the g_ht_r icon, sends the like request, sets thumed only on
     * success and falls back to g_ht on failure.
     */
    private fun payThumb() {
        val amin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        val amout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        thumbBtn.startAnimation(amin)
        amin.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                thumbBtn.setImageResource(R.drawable.g_ht_r);
                thumbBtn.startAnimation(amout);
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        });
        AudioClipRepo.payThumb(SpUtils.get("TAG_TOKEN", ""), id!!).observe(this, object : ApiObserver<GoodsDetailBean>() {
            override fun onFailure(code: Int, msg: String?) {
                thumbBtn.setImageResource(R.drawable.g_ht)
            }

            override fun onSuccess(response: Response<GoodsDetailBean>) {
                thumed = true
                val thumb = response.data!!.thumb

                if (thumb >= 10000) {
                    detailThumb.text = java.lang.String.format("%.1fw", thumb.toDouble() / 10000)
                } else {
                    detailThumb.text = thumb.toString() + ""
                }
            }

        });
    }

    /**
     * The adapter is given this same list, so clearing and refilling it then calling
     * notifyDataSetChanged updates the grid in place.
     */
    internal val mList: MutableList<String> = ArrayList()
    private var mVideoPath = ""
    private var mVideoTitle: String? = ""
    private var id: Int? = 0;
    private var mAdapter: ImgListQuickAdapter? = null
    /**
     * Total image count, shown as the denominator of the save button's progress label.
     */
    internal var sizeNub: Int? = 0
    /**
     * When true the save button opens an image picker instead of downloading.
     */
    internal var goXC: Boolean? = false
    /**
     * Album id from the detail response; the album button sends it to getGoodsDetail.
     */
    private var zjid: Int? = 0
    private var thumed = false
    /**
     * Kept so listener objects and observers can reach this activity, where this would mean the
     * listener itself.
     */
    internal var that:ImgDownActivity = this;


    override fun initLayout(): Int {
        return R.layout.activity_img_dwon;
    }


    override fun initData() {
        id = intent.getIntExtra("id", 0)
        mVideoTitle = intent.getStringExtra("title");

        // Any failure of this query is treated as not liked, so thumed only becomes true on a
        // successful answer.
        AudioClipRepo.isThumb(SpUtils.get("TAG_TOKEN", ""),id!!).observe(this, object : ApiObserver<ThumbRecordBean>() {
            override fun onFailure(code: Int, msg: String?) {
                thumed = false;
               thumbBtn.setImageDrawable(resources.getDrawable(R.drawable.g_ht))
            }

            override fun onSuccess(response: Response<ThumbRecordBean>) {
                thumed = true;
                thumbBtn.setImageResource(R.drawable.g_ht_r);
            }

        });

        // The grid must be set up first because the detail response calls mAdapter!! when it
        // arrives.
        initRecyclerView();
        initImgData();
        getLiveDataBus();
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        viewTitle.text = mVideoTitle;
        initGg();

    }

    //初始化广告，结束后下载图片
    private fun initGg() {

        //广点通广告
        init_GDT(object : ADA_JL_BaseActivity.OnFinishListener {
            // If the image list has not arrived yet, dwonImg_ finds it empty and downloads
            // nothing.
            override fun onOnFinsh() {
                dwonImg_()
            }

            // On an ad error no download is started.
            override fun onOnError(code: Int, message: String?) {

            }
        })


    }


    override fun initClickListener() {
        imBack.setOnClickListener { finish() }

        thumbLayout.setOnClickListener {
            // The current like state picks the request: liked items are unliked, others liked.
            if(thumed)
            {
                rmThumb();
            } else {
                payThumb();
            }
        }

        copyTitle.setOnClickListener{
            val cmb: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("文案", viewTitle.text))
            ToastUtils.showLongToastCenter(this, "复制文案成功");
        }
        albumBtn.setOnClickListener{
            zjid?.let {
                // The album's detail result is handled by ImgDownActivityAlbumObserver.
                AudioClipRepo.getGoodsDetail(SpUtils.get("TAG_TOKEN", ""),zjid!!).observe(this, ImgDownActivityAlbumObserver(that))
            }
        }
        shareBtn.setOnClickListener{
            // The value the dialog passes to this callback is forwarded with the share request to
            // ImgDownActivityShareObserver.
            ShowWeChatDialog(that){
                AudioClipRepo.share().observe(that, ImgDownActivityShareObserver(that,it))
            }
        }
        viewSave_.setOnClickListener {
            // Saving goes three ways: goXC opens the gallery picker, a logged-in VIP downloads at
            // once, other logged-in users first go through the freeTimes "see" check, and anyone
            // not logged in is sent to login.
            if (goXC!!) {
                //先跳转至系统相册
                var intent: Intent = Intent()
                //跳转至图库的意图
                intent.type = "image/*";
                intent.action = Intent.ACTION_GET_CONTENT;
                startActivity(intent);
            } else {
                if (CommonUtils.isLogin()) {

                    //下载图片
                    if (CommonUtils.isVip()) {

                        dwonImg_()
                    } else {
                        AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""),"see",0).observe(this, ImgDownActivityInitClickListenerClosure6x1(that))
                    }
                } else {
                    LoginActivity.startActivity(this, false)

                }
            }


        }
    }



    private fun initImgData() {


        // On success this fills the grid, records the total count and album id, and updates the
        // like count.
        AudioClipRepo.getGoodsDetail(SpUtils.get("TAG_TOKEN", ""),id!!).observe(this, object: ApiObserver<GoodsDetailBean>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(that,msg)
            }
            override fun onSuccess(response: Response<GoodsDetailBean>) {
                mList.clear();
                mList.addAll(response.data!!.card_res.vrs_image);
                sizeNub = mList.size;
                mAdapter!!.notifyDataSetChanged();

                val thumb = response.data!!.thumb;
                if (thumb >= 10000) {
                    detailThumb.text = java.lang.String.format("%.1fw", thumb.toDouble() / 10000);
                } else {
                    detailThumb.text = thumb.toString() + ""
                }
                zjid = response.data!!.zjid;
                // The album entry shows only when zj is 1 and zjid is positive; INVISIBLE keeps
                // its space in the layout.
                if(response.data!!.zj == 1 && zjid!! > 0){
                    //显示专辑按钮
                    albumLayout.visibility =View.VISIBLE;
                } else {
                    albumLayout.visibility =View.INVISIBLE;
                }


            }
        })

    }

    private fun initRecyclerView() {
        // Two columns; change animations are turned off so items are not cross-faded when the list
        // refreshes.
        viewRecyclerView.layoutManager = GridLayoutManager(this, 2)
        viewRecyclerView.addItemDecoration(AverageGapItemDecoration(12.0F, 3.0F, 12.0F))

        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = ImgListQuickAdapter(this, mList)
        viewRecyclerView.adapter = mAdapter


        // A tap opens CheckImgActivity with this item's id and the tapped image's index.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->

            CheckImgActivity.startActivity(this, id!!,position);
        }


    }


    private var Prossid: Int? = 0

    internal var Successid: Int? = 0

    /**
     * 下载全部图片
     */
    internal fun dwonImg_() {
        // Reset to 0 at the start of each batch of downloads.
        Successid = 0
        val size = mList.size

        if (size > 0) {
            var i = 0
            do {
                // i is pre-incremented, so num is the 1-based position and mList[i - 1] the
                // current URL; with three images num runs 1, 2, 3.
                val num = ++i

                // The name is only precise to the second, so images in one batch may share it;
                // downloadImage prefixes the position to keep file names apart, e.g. "1" plus the
                // name, "2" plus the name.
                val sdf = SimpleDateFormat("MM月dd日HH时mm分ss秒")
                val date = Date(System.currentTimeMillis())
                val imgName = sdf.format(date) + "图片下载." + FileManger.getFormatName(mList[i - 1])
                //开启下载
                downloadImage(mList[i - 1], imgName, num)
            } while (i < size)
        }
    }

    //下载图片
    private fun downloadImage(imageURL: String, imgSavePath: String, postion: Int) {
        // The button is disabled and every call sets the label back to "1/" plus the total;
        // ImgDownActivityImageDownloadListener receives the position, the activity and the name.
        viewSave_.setClickable(false);
        viewSave_.setText("图片下载中...1/$sizeNub");
        //开始下载
        AndroidNetworking.download(imageURL, Constants.PATH_VIDEO + "/", postion.toString() + imgSavePath)
                .setPriority(Priority.HIGH)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    // do anything with progress
                }
                .startDownload(ImgDownActivityImageDownloadListener(postion,that,imgSavePath))

    }

    private fun getLiveDataBus() {


        // Every WX_SHARE event sends a freeTimes "inc" request of 1, whose result goes to
        // ImgDownActivityGetLiveDataBusClosure1x1.
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(this, {
            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""),"inc",1).observe(this, ImgDownActivityGetLiveDataBusClosure1x1(that))
        })

    }

}
