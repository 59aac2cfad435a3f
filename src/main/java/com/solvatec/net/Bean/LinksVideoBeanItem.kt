/*
 * Immutable record of one video entry; its music field nests a Music record.
 */
package com.solvatec.net.Bean

data class LinksVideoBeanItem(
    val author: String,
    val avatar: String,
    val cover: String,
    val like: Int,
    val music: Music,
    val time: Int,
    val title: String,
    val uid: String,
    val url: String
)
