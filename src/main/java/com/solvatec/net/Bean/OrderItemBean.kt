/*
 * Immutable record of one order: ids, display strings, creation time text and integer status
 * codes.
 */
package com.solvatec.net.Bean

data class OrderItemBean(
    val card_type: Int,
    val create_time: String,
    val id: Int,
    val image: String,
    val name: String,
    val goods_id: Int,
    val order_sn: String,
    val order_status: Int,
    val pay_status: Int,
    val subname: String
)
