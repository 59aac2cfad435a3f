/*
 * Holds seven strings and an Int timestamp; backticks allow the keyword package as a property
 * name.
 */
package com.solvatec.net.Bean

data class wxPayBean(val appid: String, val noncestr: String, val `package`: String, val partnerid: String, val prepayid: String, val sign: String,val info: String,val timestamp: Int)
