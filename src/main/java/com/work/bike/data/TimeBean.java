/*
 * A year and month with start and end times as longs, all set by the constructor.
 */
package com.work.bike.data;

public class TimeBean {

    public TimeBean(int year, int month, long startTime, long endTime){
        this.year = year;
        this.month = month;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    public int year;
    public int month;
    public long startTime;
    public long endTime;
}
