/*
 * One log entry: the before and after values and the score, all as strings, with memo, type, user
 * id and timestamp.
 */
package com.work.bike.data;

public class IntegralLogBean {


            public String after;
            public String before;
            public long create_time;
            public Integer id;
            public String memo;
            public String score;
            public String type;
            public Integer user_id;


}
