/*
 * Collects a base URL by chained calls, then creat wraps it in a ComInitBean.
 */
package com.example.common.bean;

public class ComInitBuilder {
    private String baseUrl;

    public ComInitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * If setBaseUrl was never called, the URL is null.
     */
    public ComInitBean creat() {
        return new ComInitBean(baseUrl);
    }
}
