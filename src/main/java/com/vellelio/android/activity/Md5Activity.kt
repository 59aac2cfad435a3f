/*
 * Plays the video whose file path arrives in the "type" extra, shows its MD5, and can re-encode it
 * with an FFmpeg command from VideoCmd into a new file whose MD5 is then shown beside the
 * original. initView relies on initData having already set mVideoPath. The save button runs
 * saveVideo for logged-in users, and saveVideo sets runIngFFmpeg so the back button can ask before
 * exiting mid-encode. When encoding finishes, the output is media-scanned and goXC is set, after
 * which the save button opens a video picker instead. pausePosition is written in onPause and read
 * in onRestart.
 */
package com.vellelio.android.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.vellelio.android.R
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.FFmpegUtils
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils
import com.brameza.core.tools.VideoCmd

import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.android.synthetic.main.activity_md5.*

import java.io.File

import kotlin.jvm.JvmStatic

class Md5Activity : BaseActivity() {
    private lateinit var cmd: Array<String>
    /**
     * Playback position recorded in onPause and sought back to in onRestart, so returning to the
     * screen resumes where it stopped.
     */
    private var pausePosition=0
    /**
     * True from the start of saveVideo until onFinish or onError; the back button reads it to
     * decide whether to confirm.
     */
    private var runIngFFmpeg=false
   private var mVideoPath:String?=""
   /**
    * Starts false and is set true only after a successful save; from then on the save button opens
    * a video picker instead of encoding again.
    */
   private var goXC:Boolean?=false
    companion object{
        @JvmStatic
        fun startActivity(context: Context, type: String?) {
            val bundle = Bundle()
            val intent = Intent(context, Md5Activity::class.java)
            bundle.putString("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, true)

    }

    override fun initLayout(): Int {
        return R.layout.activity_md5
    }

    override fun initData() {
      mVideoPath =intent.getStringExtra("type")
    }

    override fun initView() {
        try {
            videoPlayer.setVideoPath(mVideoPath)
            videoPlayer.start()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Hash of the source file, shown so it can be compared with the output's hash written to
        // viewMD5_End after saving.
        viewMD5_start.text="原MD5:"+ FileManger.getFileMD5(File(mVideoPath))
    }

    override fun initClickListener() {
        // The 0..100 range matches the percent values passed to onProgress.
        viewSave.setMinProgress(0)
        viewSave.setMaxProgress(100)
        viewSave.setOnClickListener {
            viewPlay.visibility=View.VISIBLE
            videoPlayer.pause()
            // goXC is only ever false or true here, so the non-null assertion cannot throw.
            if (goXC!!){
                val intent = Intent()
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT;
                startActivity(intent)
            }
            else
            if(CommonUtils.isLogin()){
                saveVideo()
            }else{
                LoginActivity.startActivity(this,false)
            }
        }

        // Looping is set once the player is prepared, so playback repeats until paused.
        videoPlayer.setOnPreparedListener { mp -> mp.isLooping = true }
        videoPlayer.setOnClickListener {
            viewPlay.visibility=View.VISIBLE
            videoPlayer.pause()
        }
        viewPlay.setOnClickListener {
            viewPlay.visibility=View.GONE
            videoPlayer.start()
        }
        imBack.setOnClickListener {
            // Confirmation is needed only during encoding; confirming stops the running command
            // through RxFFmpegInvoke before finishing.
            if (runIngFFmpeg) {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("视频正在转码中,退出将终止操作！")
                    .setNegativeButton("确认退出") { di, _ ->
                        RxFFmpegInvoke.getInstance().exit()
                        di.dismiss()
                        finish()
                    }
                    .setPositiveButton("取消") { _, _ -> }.show()
            } else {
                finish()
            }
        }
    }
    override fun onRestart() {
        super.onRestart()
        videoPlayer.seekTo(pausePosition)
    }
    override fun onPause() {
        super.onPause()
        pausePosition = videoPlayer.currentPosition
    }
    private fun saveVideo() {
        // Disabled so a second tap cannot start another encode; onFinish and onError both
        // re-enable it.
        viewSave.isEnabled=false
        var savePath =
            FileManger.getSavePath("." + FileManger.getFormatName(mVideoPath!!), "MD5", Constants.PATH_VIDEO)
        cmd = VideoCmd.getVideoMd5Cmd(mVideoPath, savePath)
        runIngFFmpeg=true
        FFmpegUtils.Execute(cmd, object : FFmpegUtils.OnFFmpegListener {
            override fun onFinish() {
                runIngFFmpeg=false
                // The new file is scanned into the media store, and the UI is updated only in the
                // scanner callback.
                SingleMediaScanner(this@Md5Activity, savePath) {
                    hideLoadingDialog()
                    viewSave.setProgress(100)
                    viewSave.post {
                        viewSave.text="视频已保存至相册"
                        viewSave.isEnabled=true
                        goXC=true
                        viewSave.setBackgroundResource(R.drawable.background_blue)
                        viewMD5_End.visibility=View.VISIBLE
                        // Second hash taken from the written output, shown under the original for
                        // comparison.
                        viewMD5_End.text="新MD5:"+FileManger.getFileMD5(File(savePath))
                        desTimes()
                    }
                   videoPlayer.pause()
                }
            }

            override fun onProgress(progress: Int) {
                viewSave.setProgress(progress)
                // progress is a percent, e.g. 42 shows "视频转码中...42%".
                viewSave.text="视频转码中..."+progress+"%"
            }

            override fun onError(message: String?) {
                // The button is re-enabled so the user can retry; goXC stays false.
                viewSave.text="转码出错~"
                viewSave.isEnabled=true
                runIngFFmpeg=false
            }

            override fun onCancel() {}
        })
    }
    private fun getLiveDataBus() {
        //微信分享回调
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(this,  {
            // On a share event, one free use is requested with "inc" using the stored token, or ""
            // if none is stored.
            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1)
                .observe(this, object : ApiObserver<TimesBean>() {
                    override fun onSuccess(response: Response<TimesBean>) {
                        val data = response.data
                        // state 1 means the increment was granted; any other value means a repeat
                        // share within a day.
                        if (data!!.state == 1) {
                            ToastUtils.showLongToastCenterCenter(this@Md5Activity, "微信分享成功")
                        } else {
                            ToastUtils.showLongToastCenterCenter(this@Md5Activity, "亲，1天内重复分享不增加特权哦！")
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                    }
                })
        })
    }
}
