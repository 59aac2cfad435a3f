/*
 * Immutable value pair of an order id string and a type string.
 */
package com.solvatec.net.Bean

data class orderNumBean(val order_id: String, val type: String)
