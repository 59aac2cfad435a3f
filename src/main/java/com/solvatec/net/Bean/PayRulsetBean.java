/*
 * Serializable holder for the v_t and m_id strings returned by Api.QueryOrder, exposed only
 * through matching getters and setters.
 */
package com.solvatec.net.Bean;

import java.io.Serializable;

public class PayRulsetBean implements Serializable {
    private String v_t;
    private String m_id ;

    public String getV_t() {
        return v_t;
    }

    public void setV_t(String v_t) {
        this.v_t = v_t;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }
}
