/*
 * Immutable id and name pair; as a data class it gets value equality and copy.
 */
package com.solvatec.net.Bean

data class GoodsBean(val id: Int, val name: String)
