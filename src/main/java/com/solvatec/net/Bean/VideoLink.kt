/*
 * Holds one video entry's strings and flags, where isSelect alone is mutable.
 */
package com.solvatec.net.Bean

data class VideoLink(val img_url: String, val video_url: String, val type: String, val desc: String, val user_head_img: String, val bigFile: Boolean, var isSelect: Boolean,val message:String,val user_name:String)
