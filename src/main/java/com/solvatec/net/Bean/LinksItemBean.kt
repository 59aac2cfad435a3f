/*
 * Immutable record of one list entry, with counts, text, URLs and a nested VideoInfo.
 */
package com.solvatec.net.Bean

data class LinksItemBean(
    val aweme_id: String,
    val comment_count: Int,
    val create_time: Int,
    val desc: String,
    val duration: Int,
    val images: List<Any>,
    val like_count: Int,
    val share_count: Int,
    val share_url: String,
    val to_parse: Int,
    val vid: String,
    val video_info: VideoInfo
)
