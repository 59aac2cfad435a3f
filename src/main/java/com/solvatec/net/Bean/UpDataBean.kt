/*
 * Immutable holder of an integer an_version plus two text fields.
 */
package com.solvatec.net.Bean

data class UpDataBean(
    val an_version: Int,
    val an_download_link: String,
    val an_desc: String
)
