/*
 * One user record: profile fields, company id, name and logo, login time and IP, score and money
 * values as strings, a status, and token and refresh_token strings; Serializable.
 */
package com.work.bike.data;

import java.io.Serializable;

public class UserBean implements Serializable {


            public String available_score; //可用积分
            public String avatar;
            public String birthday;
            public String code;
            public Integer companies_id;
            public String company_logo;
            public String company_name;
            public String email;
            public Integer gender; //性别
            public Integer id;
            /**
             * join_time and last_login_time are longs, while birthday is kept as a string.
             */
            public long join_time; //注册时间
            public String last_login_ip;
            public long last_login_time;
            public String mobile;
            public String money;
            public String motto; //签名
            public String nickname;
            public String reason;
            public String refresh_token;
            public String ride_score;
            public Integer status; //状态
            public String token;
            public String username;




}
