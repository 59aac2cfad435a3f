/*
 * Holds an integer id and term with a name and two price strings.
 */
package com.solvatec.net.Bean

data class payVipBeanItem(val id: Int, val name: String, val old_price: String, val price: String, val term: Int)
