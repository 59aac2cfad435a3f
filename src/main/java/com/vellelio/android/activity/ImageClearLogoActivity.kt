/*
 * Removes a logo from one still image. The image path arrives as an intent extra, and the image is
 * shown under a selection overlay (cv_video) that is kept aligned with the displayed picture. On
 * save, the overlay rectangle is converted from screen units into bitmap pixels, and an FFmpeg
 * command writes a cleaned copy into the save folder. Saving is gated: logged-in VIP users save
 * directly; other users get a dialog built from a free-times query; an ad-finish callback or a
 * "WX_SHARE" bus event can also start the save. runIngFFmpeg and goXC carry state between the
 * save, the back button and the save button.
 */
package com.vellelio.android.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Bundle

import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.base.ADA_JL_BaseActivity
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowSaveVideoDialog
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
import kotlinx.android.synthetic.main.activity_image_clear_logo.*

class ImageClearLogoActivity : ADA_JL_BaseActivity() {

    // Filled from the "type" extra in initData; both Glide and saveVideo read it.
    private var mImagePath: String? = ""

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            imagePath: String?
        ) {
            // The path travels under the key "type", which initData reads back.
            val bundle = Bundle()
            val intent = Intent(context, ImageClearLogoActivity::class.java)
            bundle.putString("type", imagePath)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, true)
    }

    /**
     * 布局文件
     *
     * @return Int
     */
    override fun initLayout(): Int {
        return R.layout.activity_image_clear_logo
    }

    /**
     * 首次加载数据
     */
    override fun initData() {
        mImagePath = intent.getStringExtra("type")
        // The observer is bound to this activity's lifecycle, so share events are only handled
        // while the screen exists.
        getLiveDataBus()
    }


//填充数据
    override fun initView() {
        Glide.with(this).load(mImagePath).into(mImageView)
        // After each layout of the image view, its left and top offsets become the overlay's
        // margins, so the selection box sits over the drawn image.
        mImageView.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            cv_video.setMargin(left * 1f, top * 1f, left * 1f, top * 1f, "c_logo")
            cv_video.setMarginll()
        }
        initGg()
    }

    private fun initGg() {
        // When the ad reports it has finished, the save runs; ad errors are ignored, and the
        // button keeps its current state.
        init_GDT(object : OnFinishListener {
            override fun onOnFinsh() {
                saveVideo()
            }

            override fun onOnError(
                code: Int,
                message: String?
            ) {

            }
        })

    }


    /**
     * 设置点击事件
     *
     */

    override fun initClickListener() {
        imBack.setOnClickListener {
            // While FFmpeg is running, leaving needs confirmation; confirming stops RxFFmpegInvoke
            // before finish so the command does not outlive the screen.
            if (runIngFFmpeg) {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("图片去除水印中,退出将终止操作！")
                    .setNegativeButton(
                        "确认退出"
                    ) { di, i ->
                        RxFFmpegInvoke.getInstance().exit()
                        di.dismiss()
                        finish()
                    }
                    .setPositiveButton(
                        "取消"
                    ) { _, _ ->
                    }
                    .show()
            }else{
                finish()
            }
        }
        // onProgress later feeds FFmpeg's progress value into this 0–101 range.
        viewSaves.setMinProgress(0)
        viewSaves.setMaxProgress(101)

        viewSaves.setOnClickListener {
            // After a successful save goXC is true, so the button opens a picker for images
            // instead of saving again.
            if (goXC) {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivity(intent)
            } else {
                if (CommonUtils.isLogin()) {
                    if (CommonUtils.isVip()) {
                        saveVideo()
                    } else {
                        //弹窗
                        AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "see", 0)
                            .observe(this, object : ApiObserver<TimesBean>() {
                                override fun onSuccess(response: Response<TimesBean>) {
                                    val normalDiaglog = ShowSaveVideoDialog(
                                        this@ImageClearLogoActivity,
                                        response.data!!.times,
                                        ShowSaveVideoDialog.OnDiaClickListener {
                                            when (it) {
                                                0 -> {
                                                    BuyVipActivity.startActivity(this@ImageClearLogoActivity)
                                                }
                                                1 -> {
                                                    Load_gdt()
                                                }
                                                2 -> {
                                                    if (response.data!!.times > 0)
                                                        saveVideo()
                                                    else
                                                        showWechat()
                                                }
                                            }
                                        }
                                    )
                                }

                                override fun onFailure(code: Int, msg: String?) {
                                    ToastUtils.showLongToastCenter(this@ImageClearLogoActivity, msg)
                                }

                            })

                    }
                } else {
                    LoginActivity.startActivity(this, false)
                }

            }

        }
    }

    private fun getLiveDataBus() {
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(this) {
            // Reports the share with "inc", 1. A state of 1 means the share was counted, and the
            // image is saved at once; any other state only shows the "already shared today" toast.
            // Failures are silently dropped.
            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1)
                .observe(this,
                    object : ApiObserver<TimesBean>() {
                        override fun onSuccess(response: Response<TimesBean>) {
                            if (response.data!!.state == 1) {
                                ToastUtils.showLongToastCenterCenter(
                                    this@ImageClearLogoActivity,
                                    "微信分享成功"
                                )
                                saveVideo()
                            } else {
                                ToastUtils.showLongToastCenterCenter(
                                    this@ImageClearLogoActivity,
                                    "亲，1天内重复分享不增加特权哦！"
                                )
                            }
                        }

                        override fun onFailure(
                            code: Int,
                            msg: String?
                        ) {
                        }
                    })
        }
    }

    private var goXC: Boolean = false
    // Turns the overlay's cut rectangle into pixel coordinates on the source bitmap and runs the
    // logo-removal command. The button stays disabled until FFmpeg finishes or fails, which blocks
    // a second concurrent run.
    fun saveVideo() {
        viewSaves.setEnabled(false)
        val savePath: String = FileManger.getSavePath(
            "." + FileManger.getFormatName(
                mImagePath!!
            ), "图片去水印", Constants.PATH_VIDEO
        )
        //图片宽高
        val bmp = BitmapFactory.decodeFile(mImagePath) ?: run {
            viewSaves.setEnabled(true)
            viewSaves.setText("转码出错~")
            return
        }
        // The bitmap is decoded only to learn the image's pixel size for the coordinate mapping.
        videoWidth = bmp.width
        videoHeight = bmp.height
        //去logo坐标
        val cutArr = cv_video.getCutArr()
        val x1 = cutArr[0]
        val x2 = cutArr[2]
        val y1 = cutArr[1]
        val y2 = cutArr[3]
        //截屏区域大小
        val x_: Int = cv_video.getRectWidth()
        val y_ = cv_video.getRectHeight()
        //真是坐标
        val startX = (x1 + 1f) / x_
        val startY = (y1+1f) / y_
        val cropWidth = (x2/x_ - startX) * videoWidth
        val cropHeight = (y2/y_ -  startY) * videoHeight

        //logo左上角坐标
        val c_x = (videoWidth * startX).toInt()
        val c_y = (videoHeight * startY).toInt()
        //logo宽高（不超出画面右边和下边）
        val h = minOf(cropHeight.toInt(), videoHeight - 1 - maxOf(c_y, 1))
        val w = minOf(cropWidth.toInt(), videoWidth - 1 - maxOf(c_x, 1))
        var cmd =
            VideoCmd.getImageClearLogoCmd(
                mImagePath,
                w,
                h,
                c_x,
                c_y,
                savePath
            )
        // Set before execution starts, so a back press during the run asks for confirmation.
        runIngFFmpeg = true
        FFmpegUtils.Execute(cmd, object : FFmpegUtils.OnFFmpegListener {
            override fun onFinish() {
                runIngFFmpeg = false
                // Once the media scanner has registered the file, the UI updates are posted to the
                // button's view to run on its thread. goXC switches the button into picker mode,
                // and desTimes runs only after a successful save.
                SingleMediaScanner(this@ImageClearLogoActivity, savePath) {
                    viewSaves.post {
                        viewSaves.setEnabled(true)
                        goXC = true
                        viewSaves.setText("下载完成")
                        desTimes()
                        viewSaves.setBackgroundResource(R.drawable.background_blue)
                    }
                }
            }

            override fun onProgress(progress: Int) {
                viewSaves.setProgress(progress)
                // The same progress value drives both the bar and the label.
                viewSaves.setText("图片正在处理中..." + progress + "%")
            }

            override fun onCancel() {

            }

            override fun onError(msg: String?) {
                // On error the button is re-enabled for a retry, and the running flag is cleared
                // so back exits without asking.
                viewSaves.setText("转码出错~")
                viewSaves.setEnabled(true)
                runIngFFmpeg = false
            }
        })
    }

    // True only between the start of a run and its finish or error; the back button reads it.
    private var runIngFFmpeg: Boolean = false
    // Pixel size of the last decoded image, set by saveVideo before the coordinates are computed.
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
}
