/*
 * One calendar day with a check flag and a ride count; the constructor sets every field except
 * rideCount, which starts at 0.
 */
package com.work.bike.data;

public class DayOfMonthBean {

    public int year;
    public int month;
    public int day;
    public boolean isCheck;

    public int rideCount;


    public DayOfMonthBean(int year,int month,int day,boolean isCheck){
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCheck = isCheck;
    }
}
