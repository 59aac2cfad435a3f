/*
 * Wraps a single Int field, ad; data-class equality compares only that value.
 */
package com.solvatec.net.Bean

data class Navcontrol(
    val ad: Int
)
