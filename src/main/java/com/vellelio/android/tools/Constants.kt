/*
 * Holds app-wide keys, numeric codes and storage paths in one singleton: string constants whose
 * value equals their own name act as lookup or event keys, integer constants encode VIP levels and
 * content tags, and the PATH_ values are built from the external storage root when the object is
 * first initialized.
 */
package com.vellelio.android.tools

import android.os.Environment

object Constants {

    const val VIP_LEVEL_SATUSL:String = "VIP_LEVEL_SATUSL"
    const val WX_SHARE:String = "WX_SHARE"
    const val WX_CODE:String = "WX_CODE"
    const val USER_LEVELNAME = "USER_LEVELNAME"
    const val USER_ID = "USER_ID"
    const val USER_AVATAR = "USER_AVATAR"
    const val USER_DISABLE = "USER_DISABLE"
    const val USER_EXPIRE = "USER_EXPIRE"
    const val TAG_LOGIN_BEAN = "TAG_LOGIN_BEAN"
    const val TAG_TOKEN = "TAG_TOKEN"
    const val UserIsLogin = "UserIsLogin"
    const val UserNotLogin= "UserNotLogin"
    const val UserIsVip = "UserIsVip"
    const val LoginSatus = "LoginSatus"

    /**
     * VIP level codes run from 0 to 3 and then jump to 6, and no constant here takes 4 or 5, so
     * code matching on these must not assume a contiguous range.
     */
    const val VIP_LEVEL_NATURAL = 0
    const val VIP_LEVEL_MONTH = 1
    const val VIP_LEVEL_SEASON = 2

    const val VIP_LEVEL_YEARS = 3

    const val VIP_LEVEL_ETERNAL = 6

    const val USER_NICKNAME = "USER_K_NICKNAME"
    const val VIDEO_TAG_FORMAT = "VIDEO_TAG_FORMAT"
    const val VIDEO_TAG_EXTRACTAUDIO = "VIDEO_TAG_EXTRACTAUDIO"
    /**
     * PATH_ values are evaluated once, when the object is initialized, so reassigning PATH_APP
     * later leaves PATH_VIDEO and the other derived paths pointing at the old root.
     */
    var PATH_APP = Environment.getExternalStorageDirectory().toString() + "/formatconver" //app根目录
    var PATH_VIDEO = PATH_APP + "/saveVideoPath"   //视频
    var PATH_AUDIO = PATH_APP + "/saveAudioPath"   //音频
    var PATH_IMAGE = PATH_APP + "/saveImagePath"   //图片
    var PATH_FILE = PATH_APP + "/saveFilePath"   //文件
    var PATH_TEMPORARY = PATH_APP + "/saveVideoPathTemporary" //临时
    var PATH_APPDATA = Environment.getExternalStorageDirectory().toString() + "/system0010_"


    const val TAG_GG = 1
    const val TAG_VIP = 0
    const val TAG_Free = 2
    const val FIRST_COME_APP = "FIRST_COME_APP"
    const val KEY_WECHAT = "YOUR_WECHAT_APP_ID"
    const val REFRESH_AUDIO_LIST = "REFRESH_AUDIO_LIST"
    const val LOGIN_SUCCESS = "LOGIN_SUCCESS"
    const val LOGIN_OUT= "LOGIN_OUT"
    const val BuyVip_Success= "BuyVip_Success"
    const val ACCOUNT_CANCEL= "ACCOUNT_CANCEL"


    const val BaseResp_Success= "BaseResp_Success"


    const val GDT_JLID = "YOUR_GDT_REWARD_VIDEO_POS_ID"   // 激励式视频 广点通
    const val GDT_APPID="YOUR_GDT_APP_ID"          // 广点通 应用ID
    const val GDT_KPID = "YOUR_GDT_SPLASH_POS_ID"   // 开屏视频 广点通

}
