/*
 * Immutable holder for four app_share strings: image, intro, link and title.
 */
package com.solvatec.net.Bean

data class shareBean(val app_share_image: String, val app_share_intro: String, val app_share_link: String, val app_share_title: String)
