/*
 * Immutable record of a login result; expire stays a String and isvip an Int.
 */
package com.solvatec.net.Bean

data class LoginBean(
    val avatar: String,
    val distribution_code: String,
    val expire: String,
    val free_times: Int,
    val id: Int,
    val isvip: Int,
    val level: Int,
    val levelname: String,
    val nickname: String,
    val token: String
)
