/*
 * Immutable record of one article: id, title, image, content and tag.
 */
package com.solvatec.net.Bean

data class ArticleBean(
    val id: Int,
    val title: String,
    val image: String,
    val content: String,
    val tag: String
)
