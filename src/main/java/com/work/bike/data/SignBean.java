/*
 * One ride record with the fields of CheckRideBean except time, speeds as float instead of double,
 * and Serializable; ValidRideDayBean holds one for each half of a day.
 */
package com.work.bike.data;

import java.io.Serializable;

public class SignBean implements Serializable {

        public Integer abnormal_status;
        public float average_speed;
        public double carbon_reduction;
        public long create_time;
        public double distance;
        public Integer duration;
        public double earned_points;
        public double end_latitude;
        public double end_longitude;
        public String end_time;
        public Integer id;
        public float max_speed;
        public String reason;
        public double start_latitude;
        public double start_longitude;
        public String start_time;
        public Integer status;
        public long update_time;
        public Integer user_id;

}
