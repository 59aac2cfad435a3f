/*
 * Wraps the single string servicelink; equality and hashing depend only on that value.
 */
package com.solvatec.net.Bean

data class LinkBean(
    val servicelink: String
)
