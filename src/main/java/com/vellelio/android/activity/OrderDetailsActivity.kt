/*
 * Shows one order's details, fetched by id, and lets the user copy its key or name, save its code
 * image, or launch another installed app. The companion starter puts an id and a title into the
 * intent, and initData reads them back before getData requests the order. A successful response is
 * kept in mOrderDetail and used to fill the text and image views. The click handlers do nothing
 * until that field is set.
 */
package com.vellelio.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellelio.android.R
import com.vellelio.android.tools.DonwloadSaveImg
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.OrderDetail
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_order_details.*

import java.io.File

class OrderDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, false)
    }

    /**
     * The id must be assigned before getData runs, because getData reads the field. If the extra
     * is missing, id falls back to 1.
     */
    override fun initData() {
        viewTitle.text = intent.getStringExtra("name")
        id = intent.getIntExtra("id", 1)
        getData()
    }


    /**
     * This stays null until onSuccess runs, and also after a failed request. The copy and save
     * handlers check it so that they cannot act before data arrives.
     */
    private var mOrderDetail: OrderDetail? = null

    /**
     * The token is read from SpUtils under "TAG_TOKEN", with an empty-string default. The observer
     * is tied to this activity's lifecycle.
     */
    private fun getData() {
        AudioClipRepo.getOrderDetail(
            token = SpUtils.get("TAG_TOKEN", ""),
            id
        ).observe(this, object : ApiObserver<OrderDetail>() {
            override fun onSuccess(response: Response<OrderDetail>) {
                mOrderDetail = response.data
                viewName.text = mOrderDetail!!.name
                viewsubname.text = mOrderDetail!!.subname
                viewTips.text = mOrderDetail!!.tips
                // disk_key is shown in both viewCode and viewCode2, so each copy button next to
                // them copies the same value.
                viewBdName.text = mOrderDetail!!.card_res.disk_name
                viewCode.text = mOrderDetail!!.card_res.disk_key
                viewCode2.text = mOrderDetail!!.card_res.disk_key
                // The product image and the code image both use the same transform: a center crop,
                // then corners rounded with radius 10.
                Glide.with(this@OrderDetailsActivity)
                    .load(response.data!!.image)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(10)
                        )
                    )
                    .into(viewIm)
                Glide.with(this@OrderDetailsActivity)
                    .load(mOrderDetail!!.card_res.bdcode)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(10)
                        )
                    )
                    .into(viewImCode)

                // The tutorial image is downloaded to a file rather than loaded straight into the
                // view. It is then decoded with getBitmapOption(1), which keeps its full
                // resolution.
                Glide.with(this@OrderDetailsActivity)
                    .load(response.data!!.card_res.download_tutorial).downloadOnly(object : SimpleTarget<File>(){
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            val bitmap: Bitmap = BitmapFactory.decodeFile(
                                resource.absolutePath,
                                getBitmapOption(1)
                            )
                            viewJiaoC.setImageBitmap(bitmap)
                        }
                    })
            }

            // On failure only a toast is shown, and mOrderDetail keeps its previous value.
            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showLongToastCenter(
                    this@OrderDetailsActivity,
                    msg
                )
            }
        })
    }

    /**
     * This holds the order id taken from the intent in initData.
     */
    private var id = 0

    override fun initLayout(): Int {
        return R.layout.activity_order_details
    }

    override fun initView() {
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }
        // The viewCopy2 and viewCopy handlers are identical. Each puts disk_key on the clipboard
        // as plain text. viewCopy11 differs only in copying the order name.
        viewCopy2.setOnClickListener {
            if (mOrderDetail == null) return@setOnClickListener
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 数据元素，就是等待剪切的数据（可以自定义）
            val clipData = ClipData.newPlainText("Label", mOrderDetail!!.card_res.disk_key)
            cm.setPrimaryClip(clipData)
            ToastUtils.showLongToastCenterCenter(this, "已复制到剪切板！")
        }
        viewCopy.setOnClickListener {
            if (mOrderDetail == null) return@setOnClickListener
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 数据元素，就是等待剪切的数据（可以自定义）
            val clipData = ClipData.newPlainText("Label", mOrderDetail!!.card_res.disk_key)
            cm.setPrimaryClip(clipData)
            ToastUtils.showLongToastCenterCenter(this, "已复制到剪切板！")
        }
        viewCopy11.setOnClickListener {
            if (mOrderDetail == null) return@setOnClickListener
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 数据元素，就是等待剪切的数据（可以自定义）
            val clipData = ClipData.newPlainText("Label", mOrderDetail!!.name)
            cm.setPrimaryClip(clipData)
            ToastUtils.showLongToastCenterCenter(this, "已复制到剪切板！")
        }
        // Both open buttons pass the same package name to checkIsInstall.
        viewOpenBd.setOnClickListener {
            checkIsInstall(this, "com.baidu.netdisk")
        }
        viewOpenBd2.setOnClickListener {
            checkIsInstall(this, "com.baidu.netdisk")
        }
        // This passes the code image URL, card_res.bdcode, which is the same URL shown in
        // viewImCode.
        viewSaveIm.setOnClickListener {
            if (mOrderDetail == null) return@setOnClickListener
            DonwloadSaveImg.donwloadImg(this, mOrderDetail!!.card_res.bdcode)
        }
    }

    /**
     * If isAvilible finds the package, its launch intent is started. Otherwise a toast is shown.
     */
    fun checkIsInstall(ctx: Context, packageName: String?) {
        if (!isAvilible(packageName, ctx)) {
            ToastUtils.showLongToastCenter(this, "您还未安装百度网盘客户端！")
        } else {
            startActivity(packageManager.getLaunchIntentForPackage(packageName!!))
        }
    }

    /**
     * This does a linear scan over every installed package and returns true on the first exact
     * string match of the package name.
     */
    fun isAvilible(packageName: String?, mContext: Context): Boolean {
        val packageManager: PackageManager = mContext.packageManager
        val packageInfos = packageManager.getInstalledPackages(0) //获取所有已安装程序的包信息
        for (i in packageInfos.indices) {
            val pn = packageInfos[i].packageName
            if (pn == packageName) {
                return true
            }
        }
        return false
    }
    /**
     * The caller's inSampleSize divides width and height by that factor. For example, 2 turns a
     * 2048x1536 image into 1024x768, which is 3 MB instead of 12 MB at 4 bytes per pixel.
     */
    fun getBitmapOption(inSampleSize: Int): BitmapFactory.Options? {
        System.gc()
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inSampleSize =
            inSampleSize //图片长宽方向缩小倍数 ,inSampleSize  的值最好是2的N次幂, 大于1时，比如为n，则宽和高都为原来的1/n,
        // 比如option.inSampleSize  = 4;一个  2048*1536*4( 假设使用32位的颜色模式)   的图像所占用的内存为   12M ，为原来的 1/16
        return options
    }

    /**
     * The "id" and "name" keys written here must match the keys that initData reads.
     */
    companion object {
        @JvmStatic
        fun startActivity(context: Context, id: Int, name: String?) {
            val bundle = Bundle()
            val intent = Intent(context, OrderDetailsActivity::class.java)
            bundle.putInt("id", id)
            bundle.putString("name", name)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
