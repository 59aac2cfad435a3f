/*
 * One page of GoodBeanItem entries plus count, more, page_no and page_size integers.
 */
package com.solvatec.net.Bean

data class GoodBean(
    val count: Int,
    val list: List<GoodBeanItem>,
    val more: Int,
    val page_no: Int,
    val page_size: Int
)
