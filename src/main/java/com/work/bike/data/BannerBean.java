/*
 * Holds one banner entry: image, file, title, type, status, weight and long create and update
 * timestamps.
 */
package com.work.bike.data;

public class BannerBean {

    public long create_time;
    public String file;
    public Integer id;
    public String image;
    public Integer status;
    public String title;
    public String type;
    public long update_time;
    public Integer weigh;


}
