/*
 * Describes one entry of a GoodBean list, including a nested PriceList.
 */
package com.solvatec.net.Bean

/**
 * Only zjid is var, and as a data class property it feeds equals and hashCode, so changing it
 * alters both.
 */
data class GoodBeanItem(
    val card_type: Int,
    val height: String,
    val id: Int,
    val image: String,
    val name: String,
    val price_list: PriceList,
    val sales_sum: Int,
    val sort: Int,
    val video: String,
    val width: String,
    val thumb: Int,
    val zj: Int,
    var zjid: Int
)
