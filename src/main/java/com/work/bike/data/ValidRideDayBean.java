/*
 * One day's two SignBean records, morning and afternoon; either is null until set.
 */
package com.work.bike.data;

public class ValidRideDayBean {

    public SignBean morning;//当日上午有效骑行记录

    public SignBean afternoon; //当日下午有效骑行记录

}
