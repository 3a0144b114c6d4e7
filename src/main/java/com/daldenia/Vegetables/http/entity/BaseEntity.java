/*
 * Status code and message shared by the response classes that extend it; HttpResultFunc reads both
 * to decide whether a response succeeded.
 */
package com.daldenia.Vegetables.http.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private String response_msg;
    /**
     * Defaults to 0 until set, and HttpResultFunc lets only 1 pass, so an unset status counts as
     * failure.
     */
    private int response_status;

    public String getResponse_msg() {
        return response_msg;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public int getResponse_status() {
        return response_status;
    }

    public void setResponse_status(int response_status) {
        this.response_status = response_status;
    }
}
