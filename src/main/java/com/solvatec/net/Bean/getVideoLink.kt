/*
 * Groups a PageBean and a VideoLink list with platform and uid strings.
 */
package com.solvatec.net.Bean

data class getVideoLink(val page: PageBean, val list: List<VideoLink>, val platform: String, val uid: String)
