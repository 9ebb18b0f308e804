/*
 * One message with title, content, type, status and user id; its create and update times are
 * strings rather than longs.
 */
package com.work.bike.data;

public class MessageBean {


            public String content;
            public String create_time;
            public Integer id;
            public Integer status;
            public String title;
            public String type;
            public String update_time;
            public Integer user_id;


}
