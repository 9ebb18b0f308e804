/*
 * Ride totals: distance, duration and ride count as numbers, carbon reduction and points as
 * strings.
 */
package com.work.bike.data;

public class MileageBean {


            public String total_carbon_reduction;

            public double total_distance;
            public Integer total_duration;
            public String total_earned_points;
            public Integer total_rides;


}
