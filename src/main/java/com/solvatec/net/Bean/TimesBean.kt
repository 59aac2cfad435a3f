/*
 * Immutable pair of integers, times and state, compared by value.
 */
package com.solvatec.net.Bean

data class TimesBean(
    val times: Int,
    val state: Int
)
