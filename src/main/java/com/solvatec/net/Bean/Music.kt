/*
 * Immutable record of three strings, nested inside LinksVideoBeanItem as its music field.
 */
package com.solvatec.net.Bean

data class Music(
    val author: String,
    val avatar: String,
    val url: String
)
