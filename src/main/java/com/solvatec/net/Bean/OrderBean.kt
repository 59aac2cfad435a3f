/*
 * Immutable holder for a list of order items plus paging numbers.
 */
package com.solvatec.net.Bean

data class OrderBean(
    val count: Int,
    val goods_id: Int,
    val list: List<OrderItemBean>,
    val more: Int,
    val page: Int,
    val size: Int
)
