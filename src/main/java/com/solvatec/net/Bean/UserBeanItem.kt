/*
 * Immutable seven-field record; expire stays a String, isvip an Int.
 */
package com.solvatec.net.Bean

data class UserBeanItem(
    val avatar: String,
    val expire: String,
    val id: Int,
    val isvip: Int,
    val level: Int,
    val levelname: String,
    val nickname: String
)
