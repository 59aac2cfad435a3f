/*
 * Shows the user's profile page: two background images passed as arguments, then the avatar,
 * nickname, expiry and level read from SpUtils, plus buttons that open other screens or run
 * version-check and share requests. onViewCreated loads the backgrounds, fills the profile, wires
 * the clicks, subscribes to LiveDataBus events and applies the skin colour. It then asks
 * AudioClipRepo.getUser for the stored token. Login-out and login-success events redraw from
 * stored values through initData, while WX_SHARE and BuyVip_Success start new requests. Every
 * observer here is bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
 */
package com.vellelio.android.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.king.app.updater.AppUpdater
import com.vellelio.android.R
import com.vellelio.android.activity.BuyVipActivity
import com.vellelio.android.activity.FeedbackActivity
import com.vellelio.android.activity.OrderListActivity
import com.vellelio.android.activity.SettingActivity
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.view.ShowUpdataDialog
import com.vellelio.android.view.ShowWeChatDialog
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.UpDataBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils

/**
 * Argument keys written by newInstance and read in onCreate; being private top-level constants,
 * they are visible only in this file.
 */
private const val FragmentBg = "param1"
private const val FragmentBgTop = "param2"

/**
 * 我的：头像、昵称、到期时间、会员等级，以及订单、会员、反馈、设置、分享、版本入口
 */
class MimeFragment : Fragment() {

    /**
     * Stays empty when the fragment was created without arguments.
     */
    private var mViewBgPath = ""
    private var mViewBgTopPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getString with a default returns "" when the key is missing or maps to null.
            mViewBgPath = it.getString(FragmentBg, "")
            mViewBgTopPath = it.getString(FragmentBgTop, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mime, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties both image loads to this fragment's lifecycle.
        Glide.with(this).load(mViewBgPath).into(view.findViewById<ImageView>(R.id.view_bg_mine))
        Glide.with(this).load(mViewBgTopPath).into(view.findViewById<ImageView>(R.id.view_top_bg))
        // initData, initClick and setSkin read views and getLiveDataBus needs viewLifecycleOwner,
        // so these calls must stay here, after onCreateView has returned the view.
        initData()
        initClick()
        getLiveDataBus()
        setSkin()
        // 刷新用户资料（账号登录不存资料，MainActivity 的 getUser 可能晚于本页）
        AudioClipRepo.getUser(SpUtils.get("TAG_TOKEN", "")).observe(viewLifecycleOwner, MimeFragmentGetLiveDataBusClosure4x1(this))
    }

    fun initData() {
        // Returns without doing anything when no view exists, so callers may invoke it at any
        // time.
        val view = view ?: return
        Glide.with(this).load(SpUtils.get("USER_AVATAR", "")).into(view.findViewById<ImageView>(R.id.view_user_img))
        view.findViewById<TextView>(R.id.view_user_name).text = SpUtils.get("USER_K_NICKNAME", "")
        view.findViewById<TextView>(R.id.view_expire).text = SpUtils.get("USER_EXPIRE", "")
        view.findViewById<TextView>(R.id.view_levle).text = SpUtils.get("USER_LEVELNAME", "")
    }

    fun setSkin() {
        // A detached fragment has no activity and the method returns; an application that is not
        // App would make the cast throw.
        val myApp = activity?.application as App? ?: return
        // Only the nickname is recoloured: white for the black skin, black for any other.
        val color = if (myApp.skinType == myApp.SKIN_BLACK) Color.WHITE else Color.BLACK
        view?.findViewById<TextView>(R.id.view_user_name)?.setTextColor(color)
    }

    private fun initClick() {
        val view = requireView()
        view.findViewById<View>(R.id.view_buy_vip).setOnClickListener {
            BuyVipActivity.startActivity(requireActivity())
        }
        view.findViewById<View>(R.id.view_order).setOnClickListener {
            OrderListActivity.startActivity(requireActivity())
        }
        view.findViewById<View>(R.id.view_feed_back).setOnClickListener {
            FeedbackActivity.startActivity(requireActivity())
        }
        view.findViewById<View>(R.id.view_sz).setOnClickListener {
            SettingActivity.startActivity(requireActivity())
        }
        view.findViewById<View>(R.id.view_banben).setOnClickListener {
            // Each tap starts a new request and adds a new observer bound to the view lifecycle.
            AudioClipRepo.getVersion().observe(viewLifecycleOwner, object : ApiObserver<UpDataBean?>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(activity, msg)
                }

                override fun onSuccess(resp: Response<UpDataBean?>) {
                    // A successful response with null data throws here.
                    val bean = resp.data!!
                    // An update is offered only when the server version code is strictly greater,
                    // e.g. server 12 against installed 11; at 11 or below the toast runs instead.
                    if (bean.an_version > FileManger.getVersionCode(requireActivity())) {
                        ShowUpdataDialog(requireActivity(), bean.an_desc, ShowUpdataDialog.OnDiaClickListener {
                            // Runs only from the dialog's click listener and downloads from the
                            // link in the response.
                            AppUpdater(requireActivity(), bean.an_download_link).start()
                            ToastUtils.showLongToastCenter(activity, "后台升级中！")
                        })
                    } else {
                        ToastUtils.showLongToastCenterCenter(activity, "暂无新版本！")
                    }
                }
            })
        }
        view.findViewById<View>(R.id.view_share).setOnClickListener {
            // The position chosen in the dialog is passed through MimeFragmentShareObserver to
            // WxShareUtils.shareWeb.
            ShowWeChatDialog(activity, { position ->
                AudioClipRepo.share().observe(viewLifecycleOwner, MimeFragmentShareObserver(this, position))
            })
        }
    }

    private fun getLiveDataBus() {
        // The String payload of these events is ignored; the page is redrawn from the values
        // stored in SpUtils.
        LiveDataBus.get().with("LOGIN_OUT", String::class.java).observe(viewLifecycleOwner, Observer {
            initData()
        })
        LiveDataBus.get().with("LOGIN_SUCCESS", String::class.java).observe(viewLifecycleOwner, Observer {
            initData()
        })
        LiveDataBus.get().with("WX_SHARE", String::class.java).observe(viewLifecycleOwner, Observer {
            // Asks the server to increase the free-times count by 1 for the stored token.
            AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1)
                .observe(viewLifecycleOwner, MimeFragmentGetLiveDataBusClosure3x1(this))
        })
        LiveDataBus.get().with("BuyVip_Success", String::class.java).observe(viewLifecycleOwner, Observer {
            // Sends the same user request as onViewCreated and gives the result to the same
            // closure type.
            AudioClipRepo.getUser(SpUtils.get("TAG_TOKEN", ""))
                .observe(viewLifecycleOwner, MimeFragmentGetLiveDataBusClosure4x1(this))
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MimeFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                    putString(FragmentBgTop, param2)
                }
            }
    }
}
