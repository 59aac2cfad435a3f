/*
 * Shows one video passed in through url, title and cover extras, and lets the user play it, copy
 * its title and save it to local storage. initData fills the fields from the intent, initView
 * binds them to the cover image, title and VideoView, and initClickListener wires up playback and
 * the save button. Saving is gated: a logged-in VIP downloads at once, while other users get a
 * free-times query that offers buying VIP, an ad or a share. An ad's finish callback and a
 * WX_SHARE bus event both lead to dwonVideo. The flags isFirstPlay, isError and goXC are shared
 * across these handlers and change what later taps do.
 */
package com.vellelio.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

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

class VideoExtractActivity : ADA_JL_BaseActivity() {

    /**
     * Created by showLoadingDialog2 on its first call and reused after that, so it stays null
     * until then.
     */
    private var loading2: DialogLoading2? = null
    /**
     * Filled from intent extras in initData; getStringExtra returns null when an extra is absent,
     * so these can be null despite the empty defaults.
     */
    private var mVideoPath: String? = ""
    private var mVideoTitle: String? = ""
    /**
     * File name of the current download, set by dwonVideo and read again in its success callback
     * to build the media scan path.
     */
    private var rename = ""
    private var mVideoCover: String? = ""
    /**
     * True until the VideoView reports prepared; while it is true, tapping play also shows the
     * loading dialog.
     */
    private var isFirstPlay: Boolean? = true
    /**
     * Set by the error listener; once true, play and save taps only show a toast.
     */
    private var isError: Boolean? = false
    /**
     * Becomes true after a successful download and scan, which switches the save button from
     * downloading to opening a video picker.
     */
    private var goXC: Boolean? = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖屏
        StatusBarUtil.setStatusBar(this, false, false)
    }

    override fun initLayout(): Int {
        return R.layout.activity_video_extract
    }

    private fun initGg() {
        // The finish callback of this listener starts the download, so a completed ad leads
        // straight to saving.
        init_GDT(object : OnFinishListener {
            override fun onOnError(code: Int, message: String?) {

            }

            override fun onOnFinsh() {
                dwonVideo()
            }
        })
    }

    override fun initData() {
        // initView reads these fields, so they must be set before it runs.
        mVideoPath = intent.getStringExtra("url")
        mVideoTitle = intent.getStringExtra("title")
        mVideoCover = intent.getStringExtra("cover")
        getLiveDataBus()
    }

    override fun initView() {
        Glide.with(this).load(mVideoCover).into(findViewById<ImageView>(R.id.viewCover))
        findViewById<TextView>(R.id.viewTitle).text = mVideoTitle
        // The video is only loaded here, not started; the cover and play overlay stay on top until
        // the user taps play.
        findViewById<VideoView>(R.id.videoPlayer).setVideoPath(mVideoPath)
        findViewById<VideoView>(R.id.videoPlayer).requestFocus()
        // Hides the dialog that the first play tap may have shown, and clears isFirstPlay so later
        // taps skip it.
        findViewById<VideoView>(R.id.videoPlayer).setOnPreparedListener {
            hideLoadingDialog2()
            isFirstPlay = false
        }
        findViewById<Button>(R.id.copyTitle).setOnClickListener {
            val clip = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text currently shown in the title view, which is mVideoTitle as set
            // above.
            val clipData = ClipData.newPlainText("文案", findViewById<TextView>(R.id.viewTitle).text)
            clip.setPrimaryClip(clipData)
            ToastUtils.showLongToastCenter(this, "复制文案成功")
        }
        initGg()
        // On a playback error the player is hidden behind the cover and overlay, and isError
        // blocks later play and save taps; returning false reports the error as not handled by
        // this listener.
        findViewById<VideoView>(R.id.videoPlayer).setOnErrorListener { mp, what, extra ->
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.viewCover).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.videoPlayer).visibility = View.GONE
            hideLoadingDialog2()
            isError = true
            false
        }
    }

    override fun initClickListener() {
        findViewById<RelativeLayout>(R.id.imBack).setOnClickListener {
            finish()
        }
        // Tapping the playing video pauses it and brings back the overlay, so the next tap on the
        // overlay resumes playback.
        findViewById<VideoView>(R.id.videoPlayer).setOnClickListener {
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.videoPlayer).pause()
        }
        findViewById<RelativeLayout>(R.id.viewPlay_).setOnClickListener {
            if (!isError!!) {
                findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.GONE
                findViewById<ImageView>(R.id.viewCover).visibility = View.GONE
                findViewById<VideoView>(R.id.videoPlayer).visibility = View.VISIBLE
                // This only happens before the first prepare; after that, start resumes without a
                // dialog.
                if (isFirstPlay!!) {
                    showLoadingDialog2("视频加载中...")
                }

                findViewById<VideoView>(R.id.videoPlayer).start()
            } else {
                ToastUtils.showLongToastCenterCenter(this, "无效视频链接！")
            }
        }

        findViewById<ProgressButton>(R.id.viewSave_).setOnClickListener {
            hasQuanXian {
                if (!isError!!) {
                    // Playback is paused first, so the overlay is shown whichever branch follows.
                    findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
                    findViewById<VideoView>(R.id.videoPlayer).pause()
                    // After a completed download the same button opens a picker for video content
                    // instead of downloading again.
                    if (goXC!!) {
                        val intent = Intent()
                        intent.type = "video/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        startActivity(intent) //跳转到相册
                    } else {
                        if (CommonUtils.isLogin()) {
                            if (CommonUtils.isVip()) {
                                dwonVideo()
                            } else {
                                // Queries the remaining free count ("see" with 0), and the dialog
                                // offers its choices based on responseT.data.times.
                                AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "see", 0)
                                        .observe(this, object : ApiObserver<TimesBean?>() {
                                            override fun onSuccess(responseT: Response<TimesBean?>) {
                                                ShowSaveVideoDialog(this@VideoExtractActivity, responseT.data?.times!!, ShowSaveVideoDialog.OnDiaClickListener { where ->
                                                    when (where) {
                                                        0 -> {
                                                            //开通会员
                                                            BuyVipActivity.startActivity(this@VideoExtractActivity)
                                                        }
                                                        1 -> {
                                                            //免费观看广告
                                                            Load_gdt()
                                                        }
                                                        // With times left the download starts at once; at 0
                                                        // the share path runs, and its result comes back
                                                        // through the WX_SHARE event in getLiveDataBus.
                                                        2 -> {
                                                            //微信分享
                                                            if (responseT.data?.times!! > 0) {
                                                                dwonVideo()
                                                            } else {
                                                                showWechat()
                                                            }
                                                        }
                                                    }
                                                })
                                            }

                                            override fun onFailure(code: Int, msg: String?) {
                                                ToastUtils.showLongToastCenter(this@VideoExtractActivity, msg)
                                            }
                                        })
                            }
                        } else {
                            LoginActivity.startActivity(this, false)
                        }
                    }
                } else {
                    ToastUtils.showLongToastCenterCenter(this, "无效视频链接！")
                }
            }
        }
    }

    fun dwonVideo() {
        try {
            // The button is disabled to block repeat taps while downloading; the failure callback,
            // the exception handler and the success path each re-enable it.
            findViewById<ProgressButton>(R.id.viewSave_).isEnabled = false
            // Without a title, the name is built from the current month, day, hour, minute and
            // second; with a title, toFileName cleans it, so for example "a/b" becomes "a_b.mp4".
            if (mVideoTitle.isNullOrEmpty()) {
                rename = SimpleDateFormat("MM月dd日HH时mm分ss秒").format(Date(System.currentTimeMillis())) + "提取无水印.mp4"
            } else {
                rename = toFileName(mVideoTitle!!) + ".mp4"
            }
            DownloadUtil.get()
                .download(mVideoPath, Constants.PATH_VIDEO, rename, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File?) {
                        hideLoadingDialog()
                        // Download callbacks wrap their view changes in runOnUiThread, so they do
                        // not assume they run on the main thread.
                        runOnUiThread {
                            ToastUtils.showLongToastCenterCenter(this@VideoExtractActivity, "下载成功！")
                            // The scan path is rebuilt from rename, so it matches the name passed
                            // to download only while rename is unchanged. The button's final state
                            // is set inside the scanner callback.
                            SingleMediaScanner(this@VideoExtractActivity, Constants.PATH_VIDEO + "/" + rename) {
                                findViewById<ProgressButton>(R.id.viewSave_).setProgress(100)
                                findViewById<ProgressButton>(R.id.viewSave_).post {
                                    findViewById<ProgressButton>(R.id.viewSave_).isEnabled = true
                                    goXC = true
                                    findViewById<ProgressButton>(R.id.viewSave_).setText("视频已保存至相册")
                                    desTimes()
                                    findViewById<ProgressButton>(R.id.viewSave_).setBackgroundResource(R.drawable.background_blue)
                                }
                            }
                        }
                    }

                    // Progress is shown as given; for example, 42 sets the bar to 42 and ends the
                    // label with 42%.
                    override fun onDownloading(progress: Int) {
                        runOnUiThread {
                            findViewById<ProgressButton>(R.id.viewSave_).setProgress(progress)
                            findViewById<ProgressButton>(R.id.viewSave_).setText("视频下载中..." + progress + "%")
                        }
                    }

                    override fun onDownloadFailed(mException: String?) {
                        runOnUiThread {
                            findViewById<ProgressButton>(R.id.viewSave_).setText("下载失败~")
                            findViewById<ProgressButton>(R.id.viewSave_).isEnabled = true
                            ToastUtils.showLongToastCenterCenter(this@VideoExtractActivity, "下载失败！")
                        }
                    }
                })
        } catch (e: Exception) {
            ToastUtils.showLongToastCenterCenter(this@VideoExtractActivity, "无效视频链接！${e.message}")
            findViewById<ProgressButton>(R.id.viewSave_).isEnabled = true
            Log.e("--111--", e.message.toString())
        }
    }

    /**
     * Replaces only slash, backslash and NUL with underscores and keeps every other character; for
     * example, "x\\y" becomes "x_y".
     */
    private fun toFileName(title: String): String {
        return title.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
    }

    private fun getLiveDataBus() {
        // Each WX_SHARE event asks the server to add one free time ("inc", 1). A response state of
        // 1 starts the download and shows a toast; any other state only shows a toast.
        LiveDataBus.get().with("WX_SHARE", String::class.java)
                .observe(this, androidx.lifecycle.Observer {
                    AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1)
                            .observe(this, object : ApiObserver<TimesBean?>() {
                                override fun onSuccess(responseT: Response<TimesBean?>) {
                                    if (responseT.data!!.state == 1) {
                                        dwonVideo()
                                        ToastUtils.showLongToastCenterCenter(this@VideoExtractActivity, "微信分享成功")
                                    } else {
                                        ToastUtils.showLongToastCenterCenter(this@VideoExtractActivity, "亲，1天内重复分享不增加特权哦！")
                                    }
                                }

                                override fun onFailure(code: Int, msg: String?) {

                                }
                            })
                })
    }

    /**
     * The dialog is built once and reused, and its close button finishes the whole activity. The
     * label is updated on every call, and show is skipped when the dialog is already visible.
     */
    fun showLoadingDialog2(label: String?) {
        if (loading2 == null) {
            loading2 = DialogLoading2(this,
                    object : DialogLoading2.OnCommentClickListener {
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
     * Does nothing when no dialog exists or it is already hidden; any exception from dismiss is
     * caught and printed.
     */
    fun hideLoadingDialog2() {
        try {
            if (loading2 != null && loading2!!.isShowing) {
                loading2!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, title: String?, url: String?, cover: String?) {
            // Packs title, url and cover under the same keys that initData reads back.
            val bundle = Bundle()
            val intent = Intent(context, VideoExtractActivity::class.java)

            bundle.putString("title", title)
            bundle.putString("url", url)
            bundle.putString("cover", cover)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
