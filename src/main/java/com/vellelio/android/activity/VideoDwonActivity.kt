/*
 * Shows one video's cover, title and player, and lets the user save the video file into
 * Constants.PATH_VIDEO. initData reads the launch extras and starts a detail request whose result
 * goes to VideoDwonActivityVideoDetailObserver. The same method subscribes to "WX_SHARE" events.
 * The save button runs a chain: login check, VIP check, remaining-count query, then dwonVideo.
 * dwonVideo downloads from mVideoDwonPath, media-scans the saved file and then sets goXC, so later
 * taps open a video content picker instead of downloading again.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ProgressButton
import com.vellelio.android.view.ShowSaveVideoDialog
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.DownloadUtil
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils
import com.brameza.core.view.DialogLoading2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class VideoDwonActivity : ADA_JL_BaseActivity() {
    /**
     * Starts false and is set true only in dwonVideo's scan callback, after the file is saved and
     * scanned; the save button's first branch depends on it.
     */
    var goXC: Boolean? = false
    private var mVideoTitle: String? = ""
    /**
     * Replaced in initData by the "id" extra, or 0 when that extra is absent; getIntExtra returns
     * a non-null Int, so the later videoId!! has a value.
     */
    private var videoId: Int? = 0
    private var mVideoCover: String? = ""
    /**
     * The source handed to DownloadUtil.download as its first argument; within this class it is
     * only given its initial empty value.
     */
    internal var mVideoDwonPath = ""
    /**
     * Created on the first showLoadingDialog2 call and reused after that.
     */
    private var loading2: DialogLoading2? = null
    /**
     * While true, tapping the play overlay shows the loading dialog before playback starts.
     */
    var isFirstPlay: Boolean? = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, false, true)
    }

    override fun initData() {
        // getStringExtra returns null for a missing key, so mVideoTitle and mVideoCover can be
        // null here; initView reads both, so it shows them only if initData has already run.
        videoId = intent.getIntExtra("id", 0)
        mVideoTitle = intent.getStringExtra("title")
        mVideoCover = intent.getStringExtra("cover")
        initVideoData()
        getLiveDataBus()
    }

    private fun initVideoData() {
        // The token defaults to "" when none is stored; observing with this activity as lifecycle
        // owner delivers the detail result only while the activity is active and drops the
        // observer on destroy.
        AudioClipRepo.getGoodsDetail(SpUtils.get("TAG_TOKEN", ""),videoId!!).observe(
                this,
                VideoDwonActivityVideoDetailObserver(this)
        )

    }

    override fun initView() {
        // When playback ends the play overlay is shown again, so the user can tap to play.
        findViewById<VideoView>(R.id.videoPlayer).setOnCompletionListener(object :MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            }

        })
        Glide.with(this)
            .load(mVideoCover)
            .into(findViewById<ImageView>(R.id.viewCover))
        findViewById<TextView>(R.id.viewTitle).text = mVideoTitle
        // Runs after the cover and title are bound.
        initGg()
    }

    private fun initGg() {
        // Whenever this listener reports finish, dwonVideo starts a download regardless of goXC or
        // login state; errors are ignored.
        init_GDT(object : OnFinishListener {
            override fun onOnFinsh() {
                dwonVideo()
            }

            override fun onOnError(code: Int, message: String?) {

            }
        })
    }

    override fun initClickListener() {
        findViewById<RelativeLayout>(R.id.imBack).setOnClickListener {
            finish()
        }
        // Tapping the video pauses it and shows the overlay; tapping the overlay hides the overlay
        // and the cover and resumes.
        findViewById<VideoView>(R.id.videoPlayer).setOnClickListener {
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.videoPlayer).pause()
        }
        findViewById<RelativeLayout>(R.id.viewPlay_).setOnClickListener {
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.GONE
            findViewById<ImageView>(R.id.viewCover).visibility = View.GONE
            if (isFirstPlay!!){
                showLoadingDialog2("视频加载中...")
            }
            findViewById<VideoView>(R.id.videoPlayer).start()
        }
        //下载视频
        findViewById<ProgressButton>(R.id.viewSave_).setOnClickListener {
            // Playback is paused before branching, so every tap on save stops the video whichever
            // path follows.
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.videoPlayer).pause()
            if (goXC!!){
                val intent = Intent()
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivity(intent)
            }else{
                // Order of checks: not logged in opens LoginActivity; a VIP downloads at once;
                // anyone else first has the remaining count fetched with freeTimes("see", 0).
                if (CommonUtils.isLogin()) {
                    //判断是否是vip
                    if (CommonUtils.isVip() ) {
                        dwonVideo()
                    } else {
                        //判断是否有剩余下载次数
                        AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""),  "see",0)
                            .observe(
                                this@VideoDwonActivity,
                                object : ApiObserver<TimesBean>() {
                                    override fun onSuccess(response: Response<TimesBean>) {
                                        // The dialog receives the remaining count; type 0 opens
                                        // BuyVipActivity, 1 calls Load_gdt, 2 downloads only when
                                        // the count is positive. For example, count 3 with type 2
                                        // calls dwonVideo, while count 0 with type 2 calls
                                        // showWechat.
                                        ShowSaveVideoDialog(this@VideoDwonActivity, response.data!!.times, object: ShowSaveVideoDialog.OnDiaClickListener{
                                            override fun onConfirmListener(type: Int) {
                                                when (type) {
                                                    0-> {
                                                        BuyVipActivity.startActivity(this@VideoDwonActivity)
                                                    }
                                                    1-> {
                                                        Load_gdt()
                                                    }
                                                    2-> {
                                                        if (response.data!!.times > 0) {
                                                            dwonVideo()
                                                        }else{
                                                            showWechat()
                                                        }
                                                    }
                                                }
                                            }

                                        })
                                    }

                                    override fun onFailure(code: Int, msg: String?) {
                                        // The server's message is shown as a long centred toast.
                                        ToastUtils.showLongToastCenter(this@VideoDwonActivity, msg)
                                    }

                                }
                            )
                    }
                } else {
                    LoginActivity.startActivity(this, false)
                }
            }
        }

    }

     public fun dwonVideo() {
         Log.e("-dwonVideo--", mVideoDwonPath)
         findViewById<ProgressButton>(R.id.viewSave_).run {
             // Disabling the button blocks repeat taps while a download runs; it is enabled again
             // only after the media scan finishes or after a failure.
             isEnabled = false
         }
         // The name comes from the current time plus a fixed suffix; at 14:07:09 on 5 March the
         // pattern yields "03月05日14时07分09秒" followed by the suffix. Two saves within the same
         // second get the same name.
         val fileName = SimpleDateFormat("MM月dd日HH时mm分ss秒").format(
             Date(
                 System.currentTimeMillis()
             )
         )+"提取无水印.mp4"

             // Every listener callback below does its view changes inside runOnUiThread or a view
             // post, so they run on the main thread whichever thread calls the listener.
             DownloadUtil.get().download(
                 mVideoDwonPath, Constants.PATH_VIDEO,
                 fileName ,
                 object : DownloadUtil.OnDownloadListener {
                     override fun onDownloadSuccess(file: File?) {
                         hideLoadingDialog()
                         runOnUiThread {
                             // Forces the bar to 100 whatever the last reported progress was.
                             findViewById<ProgressButton>(R.id.viewSave_).setProgress(100)
                             ToastUtils.showLongToastCenterCenter(
                                 this@VideoDwonActivity,
                                 "下载成功！"
                             )
                             // The scan path joins the same folder and fileName that were passed
                             // to download, so the scan targets the file just written.
                             SingleMediaScanner(
                                 this@VideoDwonActivity,
                                 Constants.PATH_VIDEO + "/" + fileName,
                                 object : SingleMediaScanner.ScanListener{
                                     override fun onScanFinish() {
                                         // Posting to the button puts these state changes on the
                                         // main thread, whatever thread calls onScanFinish.
                                         findViewById<ProgressButton>(R.id.viewSave_).post(
                                             object :Runnable{
                                                 override fun run() {
                                                     findViewById<ProgressButton>(R.id.viewSave_).run {
                                                         isEnabled = true
                                                     }
                                                     // Set only once the scan has finished, so from now
                                                     // on the save button opens the picker.
                                                     goXC = true
                                                     findViewById<ProgressButton>(R.id.viewSave_).run {
                                                         text = "视频已保存至相册"
                                                     }
                                                     findViewById<ProgressButton>(R.id.viewSave_).run {
                                                         setBackgroundResource(R.drawable.background_blue)
                                                     }
                                                     // Called last, after the button shows its saved
                                                     // state.
                                                     desTimes()

                                                 }
                                             }
                                         )
                                     }
                                 }
                             )
                         }
                     }

                     override fun onDownloading(progress: Int) {
                         runOnUiThread {
                             findViewById<ProgressButton>(R.id.viewSave_).run {
                                 setProgress(progress)
                             }
                             findViewById<ProgressButton>(R.id.viewSave_).run {
                                 // The label follows each update; a progress value of 42 gives
                                 // "视频下载中...42%".
                                 text = "视频下载中..." + progress + "%"
                             }
                         }

                     }

                     // Re-enabling the button lets the user retry; goXC stays false, so the next
                     // tap runs the full check chain again.
                     override fun onDownloadFailed(mException: String?) {
                         runOnUiThread {
                             findViewById<ProgressButton>(R.id.viewSave_).run {
                                 isEnabled = true
                             }

                             findViewById<ProgressButton>(R.id.viewSave_).run {
                                 text = "下载失败~"
                             }
                             ToastUtils.showLongToastCenterCenter(
                                 this@VideoDwonActivity,
                                 "下载失败！"
                             )
                         }
                     }
                 }
             )

     }
    /**
     * Builds the dialog once; its onClose listener finishes the whole activity. The label is
     * replaced on every call, and show is skipped when the dialog is already showing, so repeated
     * calls reuse the one dialog.
     */
    fun showLoadingDialog2(label: String) {
        if (loading2 == null) {
            loading2 =
                    DialogLoading2(this, object : DialogLoading2.OnCommentClickListener {
                        override fun onClose() {
                            finish()
                        }
                    })
        }
        loading2!!.setDialogLabel(label)
        if (!loading2!!.isShowing) {
            loading2!!.show()
        }
    }

    /**
     * Does nothing when loading2 is null; any exception from dismiss is caught and printed rather
     * than thrown.
     */
    fun hideLoadingDialog2() {
        try {
            loading2?.run {
                if (loading2!!.isShowing) loading2!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Each "WX_SHARE" event sent while this activity is active calls freeTimes("inc", 1); the
     * event's string value is not read. A state of 1 starts dwonVideo and shows a success toast;
     * any other state shows a toast instead; a failed call shows nothing.
     */
    private fun getLiveDataBus() {
        LiveDataBus.get().with("WX_SHARE", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""),  "inc",1)
                        .observe(this@VideoDwonActivity, object : ApiObserver<TimesBean>() {
                            override fun onSuccess(response: Response<TimesBean>) {
                                if (response.data!!.state==1) {
                                    dwonVideo()
                                    ToastUtils.showLongToastCenterCenter(
                                        this@VideoDwonActivity,
                                        "微信分享成功"
                                    )
                                } else {
                                    ToastUtils.showLongToastCenterCenter(
                                        this@VideoDwonActivity,
                                        "亲，1天内重复分享不增加特权哦！"
                                    )
                                }
                            }

                            override fun onFailure(code: Int, msg: String?) {

                            }

                        })
                }

            })
    }




    companion object {
        /**
         * 使用意图启动本Activity
         */
        @JvmStatic
        fun startActivity(context: Context, title: String?, integer: Int?, cover: String?) {
            // Stores title, id and cover under the same keys initData reads; integer must be
            // non-null because of the !! unwrap.
            val bundle = Bundle()
            val intent = Intent(context, VideoDwonActivity::class.java)
            bundle.putString("title", title)
            bundle.putInt("id", integer!!)
            bundle.putString("cover", cover)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    /**
     * Supplies the layout resource id to the base activity.
     */
    override fun initLayout() = R.layout.activity_video_dwon
}
