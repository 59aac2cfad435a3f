/*
 * Wraps a single info string as an immutable value object.
 */
package com.solvatec.net.Bean

data class CommonInfoBean(
    val info: String
)
