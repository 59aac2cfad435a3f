/*
 * Pairs a LinksItemBean list with a Page value plus platform and uid strings.
 */
package com.solvatec.net.Bean

data class MoreLinksBean(
    val list: List<LinksItemBean>,
    val page: Page,
    val platform: String,
    val uid: String
)
