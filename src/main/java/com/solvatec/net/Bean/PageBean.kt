package com.solvatec.net.Bean

/**
 * 开始结束和是否有更多
 * */
data class PageBean(
    //当前
    val current_cursor: String,
    //下一页
    val next_cursor: String,
    //是否有更多
    val has_more: Boolean
)
