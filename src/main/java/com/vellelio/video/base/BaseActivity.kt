/*
 * Abstract base for the app's activities: onCreate inflates the layout from initLayout, then calls
 * initData, initView and initClickListener in that order, and registers the activity with
 * ActivityManager, which onDestroy undoes. getResources pins the font scale, one loading dialog is
 * created lazily and reused, and initToorbar wires a back arrow that finishes the activity. The
 * remaining helpers call AudioClipRepo with this activity as lifecycle owner, or request storage
 * permissions and create the app folders before running a callback.
 */
package com.vellelio.video.base

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vellelio.android.tools.ActivityManager
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.WxShareUtils
import com.vellelio.android.view.ShowWeChatDialog
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.Bean.shareBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.FileUtils
import com.brameza.core.tools.ToastUtils
import com.brameza.core.view.DialogLoading
import com.permissionx.guolindev.PermissionX

abstract class BaseActivity : AppCompatActivity() {
    // 初始化布局
    abstract fun initLayout(): Int

    // 初始化数据
    protected abstract fun initData()

    // 初始化视图
    protected abstract fun initView()

    // 初始化点击事件
    protected abstract fun initClickListener()

    /**
     * Stays null until the first showLoadingDialog call, so hideLoadingDialog does nothing before
     * then.
     */
    private var loading: DialogLoading? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initLayout())
        // Runs after setContentView, so subclasses can already find their views here.
        initData()
        initView()
        initClickListener()
        ActivityManager.getInstance().addActivity(this)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val config = res.configuration
            // Text size ignores the system font setting; a scale of 1.3 is reset to 1.0, and the
            // configuration is only rewritten when the scale differs.
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        return res
    }

    fun showLoadingDialog(msg: String?) {
        if (loading == null) loading = DialogLoading(this)
        // The label is updated on every call, so calling again while showing just changes the
        // text.
        loading!!.setDialogLabel(msg)
        if (!loading!!.isShowing){
            loading!!.show()
        }
    }

    fun hideLoadingDialog() {
        // Any exception from dismiss is caught and only printed, so callers need no guard.
        try {
            if (loading != null) {
                if (loading!!.isShowing) {
                    loading!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initToorbar(mToolbar: Toolbar) {
        mToolbar.title = ""
        setSupportActionBar(mToolbar)
        // Titles are blanked on both the toolbar and the action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false) //是否显示应用程序的标题
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { finish() }
    }



    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.getInstance().removeActivity(this)
    }





    fun desTimes(){

        // Sends a "dec" request with amount 1 using the stored token, which defaults to an empty
        // string; both callbacks are empty, so the result is ignored.
        AudioClipRepo.freeTimes(SpUtils["TAG_TOKEN", ""],"dec",1).observe(this, object:ApiObserver<TimesBean?>() {


            override fun onSuccess(response: Response<TimesBean?>) {

            }

            override fun onFailure(code: Int, msg: String?) {

            }

        })




    }


    fun showWechat(){
      ShowWeChatDialog(this, object : ShowWeChatDialog.OnCommentClickListener {
          // The value the dialog reports is forwarded unchanged as the last argument to shareWeb.
          override fun onwechat(i: Int) {
              AudioClipRepo.share().observe(this@BaseActivity, object : ApiObserver<shareBean?>(){
                  override fun onSuccess(response: Response<shareBean?>) {
                      // The share runs on a new background thread, not the main thread.
                      object:Thread(){
                          override fun run() {
                              super.run()
                              WxShareUtils.shareWeb(
                                  this@BaseActivity, response.data!!.app_share_link,//分享网址
                                  response.data!!.app_share_title, //分享标题
                                  response.data!!.app_share_intro, //分享内容
                                  response.data!!.app_share_image, i
                              )

                          }
                      }.start()
                  }

                  override fun onFailure(code: Int, msg: String?) {
                      // On failure only the server message is shown and nothing is shared.
                      ToastUtils.showLongToastCenter(this@BaseActivity,msg)
                  }


              })


          }
      }
      )
    }


    /** 有读写储存权限时执行 granted（须先请求时，在用户允许之后执行） */
    fun hasQuanXian(granted: () -> Unit) {
        // The callback runs only if every listed permission is granted.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {

                    // The app folders are created before granted() runs, so the callback can rely
                    // on them.
                    FileUtils.bFolder(Constants.PATH_APP)
                    FileUtils.bFolder(Constants.PATH_VIDEO)
                    FileUtils.bFolder(Constants.PATH_AUDIO)
                    FileUtils.bFolder(Constants.PATH_IMAGE)
                    FileUtils.bFolder(Constants.PATH_FILE)
                    FileUtils.bFolder(Constants.PATH_TEMPORARY)
                    FileUtils.bFolder(Constants.PATH_APPDATA)
                    granted()
                } else {

                    ToastUtils.showLongToastCenter(this, "缺少读写储存必要权限！")

                    // When any permission is denied, this app's system settings page opens so the
                    // user can grant it manually; granted is not called.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)

                }
            }
    }

    companion object {
        /**
         * Shared extra key names for intents between activities.
         */
        const val IntentKey = "type"
        const val IntentTitle = "title"
    }
}
