/*
 * Carries nearly the same fields as RideReportBean but with other types: rides and duration are
 * doubles, ranks and involve_rate are Integer, and timestamps are Long.
 */
package com.work.bike.data;

public class RideStatisticsBean {


            public Integer id;
            public Integer user_id;
            public Integer companies_id;
            public String report_type;
            public String date;
            public double total_rides;
            public double total_distance;
            public double total_duration;
            public double total_points;
            public double total_carbon_reduction;
            /**
             * Boxed Long, so unlike the primitive long timestamps in other beans these stay null
             * when unset.
             */
            public Long create_time;
            public Long update_time;
            public double average_speed;
            public double max_speed;
            public Integer platform_distance_rank;
            public Integer company_distance_rank;
            public Integer company_user_num;
            public Integer involve_user_num;
            public Integer involve_rate;


}
