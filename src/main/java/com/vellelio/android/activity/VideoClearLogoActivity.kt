/*
 * Plays the video whose path comes in the "type" extra in a looping player with a seek bar, and
 * exports a copy processed by the FFmpeg command from VideoCmd.getVideoClearLogoCmd for the box
 * drawn in cv_video. On the first layout, rmGap fits cv_video's margins to the video's aspect
 * ratio. saveVideo then scales the box from view pixels to video pixels before running FFmpeg.
 * Saving is gated: VIPs save at once, and other users get a dialog built from a free-times
 * request. The ad finish callback and a "WX_SHARE" LiveDataBus event can also reach saveVideo.
 * runIngFFmpeg marks an export in progress for the back button, and goXC turns the save button
 * into a video picker after a successful save.
 */
package com.vellelio.android.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.vellelio.android.R
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowSaveVideoDialog
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.FFmpegUtils
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils
import com.brameza.core.tools.VideoCmd
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.android.synthetic.main.activity_video_clear_logo.*
import java.text.SimpleDateFormat

class VideoClearLogoActivity : ADA_JL_BaseActivity() {
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var mVideoPath: String? = ""
    /**
     * Formats the player's millisecond positions as minutes:seconds, so any hours part is not
     * shown.
     */
    private val time = SimpleDateFormat("mm:ss")
    private var handler = Handler()
    /**
     * Only ever set to false or true, which is why the click handler can read it with !!; it
     * becomes true in saveVideo's finish path.
     */
    private var goXC: Boolean? = false
    /**
     * Makes the layout-change listener fit cv_video only once, after the first layout has given it
     * a measured size.
     */
    private var isFirst = true
    /**
     * Polls every 500 ms: the label and bar update only while playing. The seek listener is set
     * again on each tick, replacing the previous one, and the player seeks only when the thumb is
     * released.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (videoPlayer.isPlaying) {
                startTime.text = time.format(videoPlayer.currentPosition) + " | " + time.format(videoPlayer.duration)
                prossBar.progress = videoPlayer.currentPosition
                //播放器拖拽监听
            }
            prossBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                //停止拖拽时调用
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    videoPlayer.seekTo(seekBar.progress)
                }

                //开始拖拽时调用
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                //进度发生改变时调用
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            })
            // Reschedules itself forever; onDestroy removes it so it stops touching the views.
            handler.postDelayed(this, 500)
        }
    }

    /**
     * True from the start of saveVideo until FFmpeg finishes or fails; imBack reads it to decide
     * whether to warn before leaving.
     */
    private var runIngFFmpeg: Boolean = false
    /**
     * Written in onPause and read back in onRestart to resume at the same spot.
     */
    private var pausePosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, false, true)
    }

    override fun initLayout(): Int = R.layout.activity_video_clear_logo

    override fun initData() {
        // Read under "type", the same key startActivity below writes.
        mVideoPath = intent.getStringExtra("type")
        getLiveDataBus()
    }

    override fun initView() {
        try {
            // Exceptions here are only printed, so a bad path leaves the activity open with no
            // playback.
            videoPlayer.setVideoPath(mVideoPath)
            videoPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoPlayer.setOnPreparedListener { mp -> //播放器准备监听
            mp.isLooping = true
            //设置循环播放
            startTime.text = time.format(videoPlayer.currentPosition) + " | " + time.format(videoPlayer.duration)
            // The bar's max is the duration in milliseconds, so a bar progress can be passed
            // straight to seekTo.
            prossBar.max = videoPlayer.duration
            //播放器刷新
            handler.post(runnable)
        }
        //屏幕变化监听
        videoPlayer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (isFirst) {
                // Needs cv_video's measured size, which is why it runs from a layout callback and
                // not directly in initView.
                rmGap()
                cv_video.setMarginll()
                isFirst = false
            }
        }
        initGg()
    }

    /**
     * 初始化广点通广告
     */
    private fun initGg() {
        // When the ad flow finishes, the save runs; ad errors are ignored and leave the button as
        // it was.
        init_GDT(object : OnFinishListener {
            override fun onOnFinsh() {
                saveVideo()
            }

            override fun onOnError(code: Int, message: String?) {
            }
        })
    }

    override fun initClickListener() {
        imPlayVideo.setOnClickListener {
            if (videoPlayer.isPlaying) {
                videoPlayer.pause()
                imPlayVideo.setImageResource(R.drawable.im_play)
            } else {
                videoPlayer.start()
                imPlayVideo.setImageResource(R.drawable.im_stop)
            }
        }
        //保存按钮
        viewSave.setOnClickListener {
            // After a successful save, the button opens a video picker instead of exporting again.
            if (goXC!!) {
                val intent = Intent()
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivity(intent)
            } else {
                if (CommonUtils.isLogin()) {
                    //展示保存提示弹窗
                    if (CommonUtils.isVip()) {
                        saveVideo()
                    } else {
                        // Non-VIP users query their remaining free saves with "see" and 0; the
                        // returned times feeds the dialog and its option 2.
                        AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "see", 0).observe(
                            this,
                            object : ApiObserver<TimesBean>() {
                                override fun onSuccess(response: Response<TimesBean>) {
                                    ShowSaveVideoDialog(this@VideoClearLogoActivity, response.data.times, ShowSaveVideoDialog.OnDiaClickListener { flag ->
                                        when (flag) {
                                            //去开通会员
                                            0 -> {
                                                BuyVipActivity.startActivity(this@VideoClearLogoActivity)
                                            }
                                            //看广告
                                            1 -> {
                                                Load_gdt()
                                            }
                                            //微信分享
                                            2 -> {
                                                // Option 2 saves straight away while free saves
                                                // remain; otherwise it shows sharing, and the share
                                                // result comes back through getLiveDataBus.
                                                if (response.data.times > 0) {
                                                    saveVideo()
                                                } else {
                                                    showWechat()
                                                }
                                            }
                                        }
                                    })
                                }
                                override fun onFailure(code: Int, msg: String?) {
                                    ToastUtils.showLongToastCenter(this@VideoClearLogoActivity, msg)
                                }
                            })
                    }
                } else {
                    // Users who are not logged in are sent to login, and nothing is saved.
                    LoginActivity.startActivity(this,false)
                }
            }
        }
        //返回
        imBack.setOnClickListener {
            if (runIngFFmpeg) {
                // Confirming calls RxFFmpegInvoke exit to stop the running job before finishing;
                // cancelling only closes the dialog, and the export keeps going.
                AlertDialog.Builder(this@VideoClearLogoActivity)
                    .setTitle("提示")
                    .setMessage("视频去除水印中,退出将终止操作！")
                    .setNegativeButton("确认退出") { di, _ ->
                        RxFFmpegInvoke.getInstance().exit()
                        di.dismiss()
                        finish()
                    }
                    // 取消按钮点击后对话框自动关闭
                    .setPositiveButton("取消") { _, _ ->
                    }.show()
            } else {
                finish()
            }
        }
    }

    /**
     * 锁定截取框
     */
    private fun rmGap() {
        // Computes equal margins so cv_video frames only the area the video fills. Portrait
        // example: a 1080x1920 video in a 1080x1600 view gives a ratio of 0.5625, a width of 900
        // and margins of 90 on the left and right. Landscape example: 1920x1080 in the same view
        // gives a height of 607.5, truncated to 607, and margins of 496.5 on the top and bottom.
        val svFullScreenVideoRatio: Float
        val width: Float
        val height: Float
        val screenWidth = cv_video.measuredWidth//获取宽
        val screenHeight = cv_video.measuredHeight//获取高
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(mVideoPath)
            // Only IllegalArgumentException is caught, which setDataSource can throw for an
            // unusable path.
            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            mmr.release()
            // Square videos take the else branch and are fitted by width.
            if (videoHeight > videoWidth) {
                svFullScreenVideoRatio = videoWidth.toFloat() / videoHeight
                width = screenHeight * svFullScreenVideoRatio
                //设置四周留白
                val ksNum = (screenWidth - width.toInt()) / 2F
                cv_video.setMargin(ksNum, 0F, ksNum, 0F, "c_logo")
            } else {
                svFullScreenVideoRatio = videoWidth.toFloat() / videoHeight
                height = screenWidth / svFullScreenVideoRatio
                val ksNum = (screenHeight - height.toInt()) / 2F
                cv_video.setMargin(0F, ksNum, 0F, ksNum, "c_logo")
            }
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 保存视频
     */
    internal fun saveVideo() {
        // Disabled so a second tap cannot start another export; onFinish and onError enable it
        // again.
        viewSave.setEnabled(false)
        runIngFFmpeg = true
        // The output file keeps the source file's extension.
        val savePath = FileManger.getSavePath(".${FileManger.getFormatName(mVideoPath!!)}", "视频去水印", Constants.PATH_VIDEO)
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(mVideoPath)
            // Read again here because saveVideo can run before rmGap has set these fields.
            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            mmr.release()
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
        //左 上 右 下
        val cutArr = cv_video.cutArr
        val left = cutArr[0]
        val top = cutArr[1]
        val right = cutArr[2]
        val bottom = cutArr[3]
        val width = cv_video.measuredWidth
        val height = cv_video.measuredHeight
        // These hold the box in video pixels. Whichever branch fills them, the width passed to
        // FFmpeg is capped at videoWidth - 1 - max(ksLeft, 1), and the height likewise. Example:
        // with videoWidth 1080, ksLeft 1000 and ksWidth 200, the width sent is 79.
        val ksLeft: Int
        val ksWidth: Int
        val ksHeight: Int
        val ksTop: Int

        //比例
        val ksBl: Float
        // Portrait videos scale by height. Example: a 1920-high video in a 1600-high view gives
        // ksBl 1.2, so a box with left 50, top 100, right 250 and bottom 300 becomes ksLeft 60,
        // ksTop 120, width 240 and height 240.
        if (videoHeight > videoWidth) {
            ksBl = videoHeight.toFloat() / height
            ksTop = (top * ksBl).toInt()
            ksHeight = ((bottom - top) * ksBl).toInt()
            ksWidth = ((right - left) * ksBl).toInt()
            ksLeft = (left * ksBl).toInt()

        } else {
            // Landscape and square videos scale by width instead, using the same arithmetic.
            ksBl = videoWidth.toFloat() / width
            ksTop = (top * ksBl).toInt()
            ksHeight = ((bottom - top) * ksBl).toInt()
            ksWidth = ((right - left) * ksBl).toInt()
            ksLeft = (left * ksBl).toInt()
        }
        //去水印（框不超出画面右边和下边）
        FFmpegUtils.Execute(VideoCmd.getVideoClearLogoCmd(mVideoPath, minOf(ksWidth, videoWidth - 1 - maxOf(ksLeft, 1)),
            minOf(ksHeight, videoHeight - 1 - maxOf(ksTop, 1)), ksLeft, ksTop, savePath), object : FFmpegUtils.OnFFmpegListener {
            // Clears the running flag, then registers the new file with the media scanner; the UI
            // switches to the saved state only inside the scan callback.
            override fun onFinish() {
                runIngFFmpeg = false
                SingleMediaScanner(this@VideoClearLogoActivity, savePath) {
                    //更新媒体库
                    hideLoadingDialog()
                    // Posted through viewSave so the button changes run on the UI thread, whatever
                    // thread the scan callback uses. desTimes then uses up one save.
                    viewSave.post {
                        viewSave.isEnabled = true
                        goXC = true
                        viewSave.text = "视频已保存至相册"
                        viewSave.setBackgroundResource(R.drawable.background_blue)
                        imPlayVideo.setImageResource(R.drawable.im_play)
                        //消耗保存次数
                        desTimes()
                    }
                    videoPlayer.pause()
                }
            }

            // Shows FFmpeg's progress as a percentage on the button.
            override fun onProgress(progress: Int) {
                viewSave.setProgress(progress)
                viewSave.text = "视频转码中..." + progress + "%"
            }

            // Re-enables the button and clears the flag so the user can try again.
            override fun onError(message: String?) {
                viewSave.text = "操作出错~"
                viewSave.isEnabled = true
                runIngFFmpeg = false
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Shows the play icon and stores the position, because the video view may lose its place while
     * the activity is hidden.
     */
    override fun onPause() {
        super.onPause()
        //暂停的时候将按钮设置为播放状态

        imPlayVideo.setImageResource(R.drawable.im_play)
        pausePosition = videoPlayer.currentPosition
    }

    //界面重新启动时回调的方法
    override fun onRestart() {
        // Jumps back to the position stored in onPause.
        super.onRestart()
        //使播放器跳到暂停时的位置
        videoPlayer.seekTo(pausePosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 500 ms polling so the runnable does not run after the views are gone.
        handler.removeCallbacks(runnable)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, type: String?) {
            // The path is stored under "type", which is the key initData reads.
            val bundle = Bundle()
            val intent = Intent(context, VideoClearLogoActivity::class.java)
            bundle.putString("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun getLiveDataBus() {
        // Bound to this activity's lifecycle. Each "WX_SHARE" event requests one extra free save
        // with "inc" and 1. State 1 means it was granted, and the video is saved; any other state
        // only shows a toast that repeat shares within a day add nothing.
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(
            this,
            Observer {
                //分享微信回调
                AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1).observe(
                    this,
                    object : ApiObserver<TimesBean>() {
                        override fun onSuccess(response: Response<TimesBean>) {
                            when (response.data.state) {
                                1 -> {
                                    ToastUtils.showLongToastCenterCenter(this@VideoClearLogoActivity, "微信分享成功")
                                    saveVideo()
                                }
                                else -> {
                                    ToastUtils.showLongToastCenterCenter(this@VideoClearLogoActivity, "亲，1天内重复分享不增加特权哦！")
                                }
                            }
                        }

                        // Failures are ignored, so nothing is shown and no save starts.
                        override fun onFailure(code: Int, msg: String?) {

                        }
                    })
            })
    }
}
