package com.work.bike;

/**
 * To Trigger DataBinding's code generation in My Module.
 */
public class DataBindingTriggerClass {

}
