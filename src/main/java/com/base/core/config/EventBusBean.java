package com.base.core.config;

/**
 * Base type of every EventBus event; BaseActivity and BaseFragment subscribe to it.
 */
public class EventBusBean {
}
