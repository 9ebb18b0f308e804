/*
 * Holds one ride record: start and end coordinates and times, distance, duration and time, average
 * and max speed, points earned, carbon reduction, status, and an abnormal status with a reason.
 */
package com.work.bike.data;

public class CheckRideBean {


            /**
             * Boxed Integer fields like this one can be null, while the primitive double fields
             * default to 0.
             */
            public Integer abnormal_status;
            public double average_speed;
            public double carbon_reduction;
            public long create_time;
            public double distance;
            public Integer duration;
            public double earned_points;
            public double end_latitude;
            public double end_longitude;
            public String end_time;
            public Integer id;
            public double max_speed;
            public String reason;
            public double start_latitude;
            public double start_longitude;
            public String start_time;
            public Integer status;
            public Integer time;
            public long update_time;
            public Integer user_id;


}
