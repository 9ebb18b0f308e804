/*
 * Holds the base URL that ComCore.init passes on.
 */
package com.example.common.bean;

public class ComInitBean {
    public String baseUrl;

    public ComInitBean(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
