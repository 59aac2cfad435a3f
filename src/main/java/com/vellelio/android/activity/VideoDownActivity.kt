/*
 * Plays one video fetched by id and lets the user like or unlike it by tapping, share it, copy its
 * title and save a watermark-free copy to a local folder. initData reads the id, title and cover
 * from the intent, then initVideoData requests the goods detail. From that detail it stores the
 * download URL, like count and album id, gives the VideoView its playback path and calls play().
 * The save button passes through hasQuanXian, then login and VIP or free-times checks, before
 * dwonVideo downloads the file, scans it into the gallery and sets goXC, so the next tap opens a
 * video picker instead. State shared across these paths lives in thumed, mVideoDwonPath, zjid,
 * goXC, isFirstPlay and loading2.
 */
package com.vellelio.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.vellelio.android.Listener.MyClickListener
import com.vellelio.android.R
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ProgressButton
import com.vellelio.android.view.ShowWeChatDialog
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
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
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

class VideoDownActivity : ADA_JL_BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_video_down
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        //透明底部沉浸
        StatusBarUtil.setStatusBar(this, false, true)
    }



    /**
     * Whether the current user has liked this video. Only the success callbacks of payThumb and
     * rmThumb change it, and it decides whether the like button unlikes or likes and whether a
     * double tap sends a like.
     */
    private var thumed: Boolean = false
    /**
     * Download URL taken from card_res.video_url, which is separate from the playback path in
     * data.video. It stays empty until the detail request succeeds, and dwonVideo refuses to run
     * while it is null or empty.
     */
    private var mVideoDwonPath: String? = ""
    private var mVideoTitle: String? = ""
    private var mVideoCover: String?  = ""
    /**
     * Video id from the intent, 0 when the extra is missing. It is force-unwrapped in every
     * request that uses it.
     */
    private var id: Int? = 0
    //专辑ID
    private var zjid: Int? = 0
    //专辑名称
    private var name: String? = ""

    /**
     * While true, every start of playback from a tap or play() shows the loading dialog to cover
     * the time the player needs to prepare.
     */
    var isFirstPlay: Boolean? = true
    /**
     * Becomes true only after a download has been saved and scanned. From then on the save button
     * opens a video picker instead of downloading again.
     */
    private var goXC: Boolean? = false

    override fun initClickListener() {
        findViewById<RelativeLayout>(R.id.imVideoDownBack).setOnClickListener { finish() }

        //视频所在专辑
        findViewById<ImageView>(R.id.albumBtn).setOnClickListener {
            // zjid starts at 0, not null, so this block runs unless the detail response stored a
            // null album id.
            zjid?.also {
                AudioClipRepo.getGoodsDetail(
                    SpUtils.get("TAG_TOKEN", ""), zjid!!
                ).observe(this, VideoDownActivityAlbumObserver(this))
            }
        }

        // MyClickListener splits touches on the cover area into single, double and continued taps.
        // A single tap toggles playback the same way play() does, and double or continued taps
        // float a heart at the touch point.
        findViewById<RelativeLayout>(R.id.coverBg).setOnTouchListener(MyClickListener(object : MyClickListener.MyClickCallBack {
            override fun oneClick() {
                if (findViewById<VideoView>(R.id.videoPlayer).isPlaying) {
                    findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
                    findViewById<VideoView>(R.id.videoPlayer).pause()
                } else {
                    findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.GONE
                    findViewById<ImageView>(R.id.viewCover).visibility = View.GONE
                    if (isFirstPlay!!) {
                        showLoadingDialog2("视频加载中...")
                    }
                    findViewById<VideoView>(R.id.videoPlayer).start()
                }
            }

            override fun doubleClick(event: MotionEvent) {
                //双击点赞
                showHeart(event.x.toInt(), event.y.toInt())
                // 点赞
                if (!thumed) {
                    payThumb()
                }
            }

            override fun continueClick(event: MotionEvent) {
                //连续点赞
                showHeart(event.x.toInt(), event.y.toInt())
                if (!thumed) {
                    payThumb()
                }
            }
        }))

        //分享至好友
        findViewById<ImageView>(R.id.shareBtn).setOnClickListener(View.OnClickListener {
            // The share request goes out only after the dialog returns a result, and that result
            // is handed to the observer with the response.
            ShowWeChatDialog(this) { result ->
                AudioClipRepo.share().observe(this, VideoDownActivityShareObserver(this, result))
            }
        })

        //下载无水印视频
        findViewById<ProgressButton>(R.id.viewSave_).setOnClickListener {
            hasQuanXian {
                // Playback is paused and the play overlay shown before any branch, so the video
                // does not keep running behind the picker, the login screen or a download.
                findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.videoPlayer).pause()
                if (goXC!!) {
                    val intent = Intent()
                    intent.type = "video/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivity(intent)
                } else {
                    // Order of checks: users who are not logged in go to login, VIP users download
                    // at once, and everyone else first sends a freeTimes "see" request whose
                    // observer decides what happens next.
                    if (CommonUtils.isLogin()) {
                        if (CommonUtils.isVip()) {
                            dwonVideo()
                        } else {
                            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "see", 0).observe(
                                this, VideoDownActivityInitClickListenerClosure5x1(this)
                            )
                        }
                    } else {
                        LoginActivity.startActivity(this, false)
                    }
                }
            }
        }
    }

    override fun initView() {
        //播放完毕
        findViewById<VideoView>(R.id.videoPlayer).setOnCompletionListener { findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE }

        // Keeps the bottom bar drawn above the video and cover views that share its parent.
        findViewById<RelativeLayout>(R.id.bottomBar).bringToFront()

        Glide.with(this).load(mVideoCover).into(findViewById<ImageView>(R.id.viewCover))

        findViewById<TextView>(R.id.viewVideoDownTitle).text = mVideoTitle
        // Registers the base-class flow whose finish callback starts dwonVideo.
        initGg()

        //复制文案
        findViewById<Button>(R.id.copyTitle).setOnClickListener {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(
                "文案",
                findViewById<TextView>(R.id.viewVideoDownTitle).text
            ))
            ToastUtils.showLongToastCenter(this, "复制文案成功")
        }

        //点赞
        findViewById<RelativeLayout>(R.id.thumbLayout).setOnClickListener {
            // The like button toggles using thumed, which changes only once the server confirms.
            // Tapping again before the reply arrives sends the same request a second time.
            if (thumed) {
                rmThumb()
            }else{
                payThumb()
            }
        }

    }

    private fun initGg() {
        // When this flow finishes it starts the download. Errors are only printed and leave the
        // save button as it was.
        super.init_GDT(object : ADA_JL_BaseActivity.OnFinishListener {
            override fun onOnFinsh() {
                dwonVideo()
            }

            override fun onOnError(code: Int, message: String?) {
                println(message)
            }
        })
    }


    /**
     * Zooms the icon in, then on animation end swaps it to the filled heart and zooms out. The
     * request is sent at the same moment, so the icon changes before the server replies. Success
     * sets thumed and shows the server's count, and failure puts back the empty heart.
     */
    private fun payThumb() {
        val heart_out_big = AnimationUtils.loadAnimation(this, R.anim.zoomin)
        val heart_out_big2 = AnimationUtils.loadAnimation(this, R.anim.zoomout)
        findViewById<ImageView>(R.id.thumbBtn).startAnimation(heart_out_big)
        heart_out_big.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<ImageView>(R.id.thumbBtn).setImageResource(R.drawable.g_ht_r)
                findViewById<ImageView>(R.id.thumbBtn).startAnimation(heart_out_big2)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        AudioClipRepo.payThumb(SpUtils.get("TAG_TOKEN", ""), id!!).observe(this, object : ApiObserver<GoodsDetailBean>() {
            override fun onSuccess(response: Response<GoodsDetailBean?>) {
                thumed = true

                response.data!!.thumb.also {
                    // Counts of 10000 or more are shown in units of ten thousand with one decimal,
                    // for example 12345 → 1.2345 → "1.2w". Smaller counts such as 9999 are shown
                    // as they are.
                    if (it>= 10000) {
                        findViewById<TextView>(R.id.detailThumb).text = String.format("%.1fw", it.toDouble() /10000)
                    } else{
                        findViewById<TextView>(R.id.detailThumb).text = it.toString()
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                findViewById<ImageView>(R.id.thumbBtn).setImageResource(R.drawable.g_ht)
            }

        })
    }

    /**
     * Mirror of payThumb: the icon turns to the empty heart after the zoom-in, success clears
     * thumed and updates the count, and failure restores the filled heart.
     */
    private fun rmThumb() {
        val heart_out_big = AnimationUtils.loadAnimation(this, R.anim.zoomin)
        val heart_out_big2 = AnimationUtils.loadAnimation(this, R.anim.zoomout)
        findViewById<ImageView>(R.id.thumbBtn).startAnimation(heart_out_big)
        heart_out_big.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<ImageView>(R.id.thumbBtn).setImageResource(R.drawable.g_ht)
                findViewById<ImageView>(R.id.thumbBtn).startAnimation(heart_out_big2)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        AudioClipRepo.rmThumb(SpUtils.get("TAG_TOKEN", ""), id!!).observe(this, object : ApiObserver<GoodsDetailBean>() {
            override fun onSuccess(response: Response<GoodsDetailBean?>) {
                thumed = false

                response.data!!.thumb.also {
                    if (it>= 10000) {
                        findViewById<TextView>(R.id.detailThumb).text = String.format("%.1fw", it.toDouble() /10000)
                    } else{
                        findViewById<TextView>(R.id.detailThumb).text = it.toString()
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                findViewById<ImageView>(R.id.thumbBtn).setImageResource(R.drawable.g_ht_r)
            }

        })
    }

    /**
     * Reference to the activity, used as the context for the heart animation in showHeart.
     */
    val that = this

    /**
     * Adds a 300×300 heart to topMain with its horizontal centre at x and its bottom edge at y. A
     * tap at (500, 800) gives leftMargin 350 and topMargin 500. The heart_out animation's listener
     * receives the view wrapped in an AtomicReference.
     */
    private fun showHeart(x: Int, y: Int) {
        val heart = ImageView(this)
        heart.setImageResource(R.drawable.g_ht_r)
        // nextInt(80) returns 0..79, so the tilt ranges from 40 down to −39 degrees.
        heart.rotation = (40 - Random().nextInt(80)).toFloat()
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = 300
        layoutParams.height = 300
        layoutParams.topMargin = y - 300
        layoutParams.leftMargin = x - 150
        findViewById<RelativeLayout>(R.id.topMain).addView(heart, layoutParams)
        heart.bringToFront()
        val heart_out = AnimationUtils.loadAnimation(that, R.anim.heart_out)
        heart.startAnimation(heart_out)
        heart_out.setAnimationListener(VideoDownActivityHeartAnimationListener(AtomicReference<ImageView?>(heart)))
    }

    //播放暂停视频
    fun play() {
        if (findViewById<VideoView>(R.id.videoPlayer).isPlaying) {
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.videoPlayer).pause()
        } else {
            findViewById<RelativeLayout>(R.id.viewPlay_).visibility = View.GONE
            findViewById<ImageView>(R.id.viewCover).visibility = View.GONE
            if (isFirstPlay!!) {
                showLoadingDialog2("视频加载中...")
            }
            findViewById<VideoView>(R.id.videoPlayer).start()
        }
    }


    /**
     * Both branches apply the same colours, so whatever skinType holds, the screen gets a black
     * background with white header and footer text and a white back icon.
     */
    fun setSkin() {
        var skin = (application as App).skinType
        if (skin == null || skin != (application as App).SKIN_BLACK) {
            findViewById<RelativeLayout>(R.id.topMain).setBackgroundColor(Color.BLACK)
            findViewById<TextView>(R.id.hdtitle).setTextColor(Color.WHITE)
            findViewById<ImageView>(R.id.hdback).drawable.setTint(Color.WHITE)
            findViewById<TextView>(R.id.hdbottom).setTextColor(Color.WHITE)
        } else {
            findViewById<RelativeLayout>(R.id.topMain).setBackgroundColor(Color.BLACK)
            findViewById<TextView>(R.id.hdtitle).setTextColor(Color.WHITE)
            findViewById<ImageView>(R.id.hdback).drawable.setTint(Color.WHITE)
            findViewById<TextView>(R.id.hdbottom).setTextColor(Color.WHITE)
        }
    }

    //保存视频至相册
    fun dwonVideo() {
        Log.e("-dwonVideo--", mVideoDwonPath)
        if (mVideoDwonPath.isNullOrEmpty()) {
            ToastUtils.showLongToastCenterCenter(this, "无效视频链接！")
            return
        }
        findViewById<ProgressButton>(R.id.viewSave_).isEnabled = false
        val dataFormat = SimpleDateFormat("MM月dd日HH时mm分ss秒")
        val formatDate = dataFormat.format(Date(System.currentTimeMillis()))
        val fileName = formatDate + "提取无水印.mp4"
        // The file goes to Constants.PATH_VIDEO, which is the same folder path the media scanner
        // is later given.
        DownloadUtil.get().download(mVideoDwonPath, Constants.PATH_VIDEO, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                hideLoadingDialog()
                runOnUiThread {
                    findViewById<ProgressButton>(R.id.viewSave_).progress = 100
                    ToastUtils.showLongToastCenterCenter(this@VideoDownActivity, "下载成功！")

                    //通知相册更新相册
                    SingleMediaScanner(this@VideoDownActivity, Constants.PATH_VIDEO + "/" + fileName) {
                        findViewById<ProgressButton>(R.id.viewSave_).post {
                            findViewById<ProgressButton>(R.id.viewSave_).isEnabled = true
                            goXC = true
                            findViewById<ProgressButton>(R.id.viewSave_).text = "视频已保存至相册"
                            findViewById<ProgressButton>(R.id.viewSave_).setBackgroundResource(R.drawable.background_blue)
                            desTimes()
                        }
                    }
                }
            }

            // Progress is the percentage shown both as the button's fill and in its label.
            override fun onDownloading(progress: Int) {
                runOnUiThread {
                    findViewById<ProgressButton>(R.id.viewSave_).progress = progress
                    findViewById<ProgressButton>(R.id.viewSave_).text = "视频下载中..." + progress + "%"
                }
            }

            // Failure re-enables the button and leaves goXC false, so the next tap retries the
            // download.
            override fun onDownloadFailed(mException: String?) {
                runOnUiThread {
                    findViewById<ProgressButton>(R.id.viewSave_).isEnabled = true
                    findViewById<ProgressButton>(R.id.viewSave_).text = "下载失败~"
                    ToastUtils.showLongToastCenterCenter(this@VideoDownActivity, "下载失败！")
                }
            }
        })
    }

    /**
     * Created on first use and reused afterwards, so repeated calls update one dialog rather than
     * stacking new ones.
     */
    private var loading2: DialogLoading2? = null



    /**
     * The label is updated on every call, but the dialog is shown only if it is hidden. Closing it
     * through onClose finishes the whole activity, not just the dialog.
     */
    fun showLoadingDialog2(label: String?) {
        if (loading2 == null) {
            loading2 = DialogLoading2(this, object : DialogLoading2.OnCommentClickListener {
                override fun onClose() {
                    finish()
                }
            }
            )
        }
        loading2!!.setDialogLabel(label)
        if (!loading2!!.isShowing) {
            loading2!!.show()
        }
    }


    /**
     * 关闭Loading
     */
    fun hideLoadingDialog2() {
        // Any exception thrown while dismissing, for example once the window is gone, is caught
        // and printed rather than passed on.
        try {
            if (loading2 != null) {
                if (loading2!!.isShowing) {
                    loading2!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The keys read here match the ones written by startActivity in the companion object. Title
     * and cover may be null when the extras are missing.
     */
    override fun initData() {
        id = intent.getIntExtra("id", 0)
        mVideoTitle = intent.getStringExtra("title")
        mVideoCover = intent.getStringExtra("cover")
        initVideoData()
        getLiveDataBus()
    }

    private fun getLiveDataBus() {
        // Each value posted on WX_SHARE sends a freeTimes "inc" request with 1. The observer is
        // tied to this activity's lifecycle and stops when the activity is destroyed.
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(this) { s ->
            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1).observe(this, VideoDownActivityGetLiveDataBusClosure1x1(this))
        }
    }

    /**
     * setSkin runs before the request, so the colours are in place while the detail loads.
     */
    private fun initVideoData() {
        setSkin()

        AudioClipRepo.getGoodsDetail(
            SpUtils.get("TAG_TOKEN", ""), id!!
        ).observe(this, object : ApiObserver<GoodsDetailBean?>() {
            override fun onSuccess(response: Response<GoodsDetailBean?>) {
                mVideoDwonPath = response.data!!.card_res.video_url

                response.data!!.thumb.also {
                    if (it>= 10000) {
                        findViewById<TextView>(R.id.detailThumb).text = String.format("%.1fw", it.toDouble() /10000)
                    } else{
                        findViewById<TextView>(R.id.detailThumb).text = it.toString()
                    }
                }

                name = response.data!!.name
                zjid = response.data!!.zjid

                // The album row is visible only when zj is 1 and the album id is positive.
                // INVISIBLE hides the row but keeps its space in the layout.
                if(response.data!!.zj == 1){
                    if(zjid!! > 0){
                        findViewById<RelativeLayout>(R.id.albumLayout).visibility = View.VISIBLE
                    }else{
                        findViewById<RelativeLayout>(R.id.albumLayout).visibility = View.INVISIBLE
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.albumLayout).visibility = View.INVISIBLE
                }

                //设置要播放的视屏URI
                findViewById<VideoView>(R.id.videoPlayer).setVideoPath(response.data!!.video)
                //设置准备(初始化)监听
                findViewById<VideoView>(R.id.videoPlayer).setOnPreparedListener(VideoDownActivityVideoPreparedListener(this@VideoDownActivity))
                //设置获得焦点
                findViewById<VideoView>(R.id.videoPlayer).requestFocus()
                //开始播放
                play()
            }

            // On failure only a toast is shown. The download URL stays empty and the player never
            // gets a path.
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@VideoDownActivity, msg)
            }
        })


    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, title: String?, id: Int?, cover: String?) {
            var bundle = Bundle()
            val intent = Intent(context, VideoDownActivity::class.java)
            bundle.putString("title", title)
            bundle.putInt("id", id!!)
            bundle.putString("cover", cover)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
