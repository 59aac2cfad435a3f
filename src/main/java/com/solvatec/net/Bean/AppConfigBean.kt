/*
 * Holds an integer client_id paired with a client_secret_key string.
 */
package com.solvatec.net.Bean

data class AppConfigBean(
    val client_id: Int,
    val client_secret_key: String
)
