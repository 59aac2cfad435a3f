/*
 * Immutable record of two integer ids; equality compares both fields.
 */
package com.solvatec.net.Bean

data class ThumbRecordBean(
    val id: Int,
    val good_id: Int
)
