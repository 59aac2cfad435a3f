/*
 * Immutable record grouping a list of vrs_image strings with disk, zip-key, tutorial and video
 * strings.
 */
package com.solvatec.net.Bean

data class CardRes(
    val vrs_image: List<String>,
    val bdcode: String,
    val disk_addr: String,
    val disk_key: String,
    val disk_name: String,
    val download_tutorial: String,
    val zip_key: String,
    val video_url: String
)
