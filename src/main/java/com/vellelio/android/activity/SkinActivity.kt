/*
 * Lets the user pick a black or an orange skin and restyles this screen to match. The chosen check
 * drawable id is the selection key. checkSkin compares it with icon_check_btn_t, stores it through
 * SpUtils, recolours the background, title, back arrow and both radio buttons, then tells the App
 * which skin is active. It is called from onCreate with the App's skinType and from initView with
 * the "skin" extra that the companion launchers set.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.App
import com.vellelio.video.base.BaseActivity

/**
 * 功能描述：皮肤设置
 */
class SkinActivity : BaseActivity() {
    /**
     * Checked drawable of the selected option; initView overwrites it with the launch extra.
     */
    var skin = R.drawable.icon_check_btn_t
    /**
     * Unchecked drawables: check_off is used on the black skin and check_off_b on the orange skin.
     */
    var check_off = R.drawable.icon_check_btn_f
    var check_off_b = R.drawable.icon_check_btn_f_black
    var app: App? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置Activity全面使用竖向 横向开发时可以注释掉
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        app = getApplication() as App
        // checkSkin takes the black branch only when this value equals
        // R.drawable.icon_check_btn_t; any other value is stored and goes to the orange branch.
        val skin_config: Int? = app!!.skinType
        skin_config?.let { checkSkin(it) }
        // Runs after checkSkin, so this status bar choice, keyed on SKIN_BLACK, replaces the one
        // checkSkin just made.
        if (app?.skinType == app?.SKIN_BLACK){
            StatusBarUtil.setStatusBar(this, false, true)
        }else{
            StatusBarUtil.setStatusBar(this,false,false)
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_skin
    }

    override fun initClickListener() {
        findViewById<RelativeLayout>(R.id.imBack).setOnClickListener {
            finish()
        }

        findViewById<RadioButton>(R.id.skin_black_btn).setOnClickListener {
            checkSkin(R.drawable.icon_check_btn_t)
        }

        findViewById<RadioButton>(R.id.skin_org_btn).setOnClickListener {
            checkSkin(R.drawable.icon_check_btn_t_org)
        }
    }

    /**
     * res is saved before branching, so every call, including those from onCreate and initView,
     * overwrites the stored choice.
     */
    private fun checkSkin(res: Int) {
        SpUtils.put("USER_K_NICKNAME_SKIN", res)
        // Example: icon_check_btn_t_org from the orange button fails this test, so the else branch
        // shows it on skin_org_btn.
        if (R.drawable.icon_check_btn_t == (res)) {
            Glide.with(this).load(R.mipmap.app_black_bg3).into(
                findViewById<ImageView>(R.id.viewBg)
            )
            StatusBarUtil.setStatusBar(this, false, true)
            findViewById<TextView>(R.id.skinConfigTitle).setTextColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ImageView>(R.id.skinBarBack).setImageResource(R.drawable.write_back)

            // Both buttons are reset to the unchecked look first; otherwise the other button would
            // keep its checked drawable from an earlier call.
            findViewById<RadioButton>(R.id.skin_black_btn).setButtonDrawable(check_off)
            findViewById<RadioButton>(R.id.skin_org_btn).setButtonDrawable(check_off)
            findViewById<RadioButton>(R.id.skin_org_btn).setTextColor(resources.getColor(R.color.white))
            findViewById<RadioButton>(R.id.skin_black_btn).setTextColor(resources.getColor(R.color.white))
            findViewById<RadioButton>(R.id.skin_black_btn).setButtonDrawable(res)

            app?.setSkinBlack()
        } else {
            Glide.with(this).load(R.mipmap.app_white_bg3).into(
                findViewById<ImageView>(R.id.viewBg)
            )
            StatusBarUtil.setStatusBar(this, false, false)
            findViewById<TextView>(R.id.skinConfigTitle).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ImageView>(R.id.skinBarBack).setImageResource(R.drawable.black_back)

            // Same reset-then-mark order as the black branch, using the dark unchecked drawable
            // for the light background.
            findViewById<RadioButton>(R.id.skin_black_btn).setButtonDrawable(check_off_b)
            findViewById<RadioButton>(R.id.skin_org_btn).setButtonDrawable(check_off_b)
            findViewById<RadioButton>(R.id.skin_org_btn).setTextColor(resources.getColor(R.color.black))
            findViewById<RadioButton>(R.id.skin_black_btn).setTextColor(resources.getColor(R.color.black))
            findViewById<RadioButton>(R.id.skin_org_btn).setButtonDrawable(res)

            app?.setSkinOrg()
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Without a "skin" extra the black skin is assumed, and checkSkin then saves it.
        skin = intent.getIntExtra("skin", R.drawable.icon_check_btn_t)
        checkSkin(skin)
    }

    companion object {
        /**
         * type 类型标记
         * skin 选中状态
         */
        @JvmStatic
        fun startActivity(
            context: Context, type: String?,
            skin: Int?
        ) {
            val bundle = Bundle()
            val intent = Intent(context, SkinActivity::class.java)
            bundle.putString("type", type)
            // A null skin leaves the key out, so initView falls back to its default.
            if (skin != null) {
                bundle.putInt("skin", skin)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same as the launcher above, but without the "type" extra.
         */
        @JvmStatic
        fun startActivity(context: Context, skin: Int?) {
            val bundle = Bundle()
            val intent = Intent(context, SkinActivity::class.java)
            if (skin != null) {
                bundle.putInt("skin", skin)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
