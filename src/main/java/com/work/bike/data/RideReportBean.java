/*
 * One ride report: date and report type, company and platform distance ranks, user counts and
 * involve rate, speeds, and totals for distance, duration, points, rides and carbon reduction.
 */
package com.work.bike.data;

public class RideReportBean {

    public int company_distance_rank;
    public Integer companies_id;
    public Integer company_user_num;
    public long create_time;
    public String date;
    public Integer id;
    public double involve_rate;
    public Integer involve_user_num;
    public float average_speed;
    public double max_speed;
    public int platform_distance_rank;
    public String report_type;
    public double total_carbon_reduction;
    public double total_distance;
    public Integer total_duration;
    public double total_points;
    public Integer total_rides;
    public String type;
    public long update_time;
    public Integer user_id;


}
