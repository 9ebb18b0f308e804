package com.base.core.config;

public class ConstantConfig {
    /**
     * Rows per page; a page with fewer rows is the last one.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
}
