/*
 * Handles a user-profile API call: success saves the profile fields through SpUtils, stores a
 * login status based on the VIP flag, then calls the fragment's initData; failure is ignored.
 */
package com.vellelio.android.fragment

import com.vellelio.android.tools.SpUtils
import com.solvatec.net.Bean.UserBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response

class MimeFragmentGetLiveDataBusClosure4x1(private val fragment: MimeFragment) : ApiObserver<UserBeanItem>() {
    override fun onSuccess(response: Response<UserBeanItem>) {
        // Each !! throws if the response has no data.
        SpUtils.put("USER_K_NICKNAME", response.data!!.nickname)
        SpUtils.put("USER_AVATAR", response.data!!.avatar)
        SpUtils.put("USER_EXPIRE", response.data!!.expire)
        SpUtils.put("USER_LEVELNAME", response.data!!.levelname)
        // Only isvip equal to 1 counts as VIP; 0 or anything else stores the plain logged-in
        // status.
        if (response.data!!.isvip == 1) {
            SpUtils.put("LoginSatus", "UserIsVip")
        } else SpUtils.put("LoginSatus", "UserIsLogin")
        SpUtils.put("VIP_LEVEL_SATUSL", response.data!!.level)
        fragment.initData()
    }

    override fun onFailure(code: Int, msg: String?) {

    }
}
