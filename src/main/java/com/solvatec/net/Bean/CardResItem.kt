/*
 * Carries a subset of CardRes: images, disk address and key, zip_key, video_url.
 */
package com.solvatec.net.Bean

data class CardResItem(
    val vrs_image: List<String>,
    val disk_addr: String,
    val disk_key: String,
    val zip_key: String,
    val video_url: String
)
