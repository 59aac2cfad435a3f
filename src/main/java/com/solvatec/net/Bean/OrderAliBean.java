/*
 * Serializable holder for the order_info and order_no strings that Api.Ali_Pay returns inside its
 * Response, read and written through plain getters and setters.
 */
package com.solvatec.net.Bean;

import java.io.Serializable;

public class OrderAliBean implements Serializable {
    private String order_info ;
    private String order_no ;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
