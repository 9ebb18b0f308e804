/*
 * Describes an uploaded file by its full_url and url strings and a user id.
 */
package com.work.bike.data;

public class UploadFileBean {


            public String full_url; //完整地址
            public String url; //资源地址
            public Integer user_id;



}
