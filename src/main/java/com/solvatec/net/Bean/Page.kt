/*
 * Immutable cursor paging state: two cursor strings and a has-more flag.
 */
package com.solvatec.net.Bean

data class Page(
    val current_cursor: String,
    val has_more: Boolean,
    val next_cursor: String
)
