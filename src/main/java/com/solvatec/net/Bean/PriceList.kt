/*
 * Holds ten price values as immutable strings, split into an_ and iso_ groups of five.
 */
package com.solvatec.net.Bean

data class PriceList(
    val an_1_price: String,
    val an_2_price: String,
    val an_3_price: String,
    val an_4_price: String,
    val an_old_price: String,
    val iso_1_price: String,
    val iso_2_price: String,
    val iso_3_price: String,
    val iso_4_price: String,
    val iso_old_price: String
)
