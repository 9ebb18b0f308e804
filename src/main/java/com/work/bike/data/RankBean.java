/*
 * One ranking row: user id, nickname, avatar, company name and logo, with total distance, rides
 * and carbon reduction.
 */
package com.work.bike.data;

public class RankBean {

            public String avatar;
            public String company_logo;
            public String company_name;
            public String nickname;
            public String total_carbon_reduction;
            public double total_distance;
            public String total_rides;
            public Integer user_id;


}
