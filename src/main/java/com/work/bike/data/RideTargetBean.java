/*
 * Holds a target ride count and a target distance.
 */
package com.work.bike.data;

public class RideTargetBean {


            public Integer ride_target_count;
            public double ride_target_distance;


}
