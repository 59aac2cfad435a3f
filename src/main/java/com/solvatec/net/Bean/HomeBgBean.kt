/*
 * Holds nine immutable strings; as a data class, it compares, hashes and copies by all of them.
 */
package com.solvatec.net.Bean

data class HomeBgBean(
    val index_bg: String,
    val index_font_color: String,
    val md5_bg: String,
    val tab_bg_color: String,
    val tab_normal_color: String,
    val ucenter_header_bg: String,
    val tab_selected_color: String,
    val ucenter_bg: String,
    val water_bg: String
)
