/*
 * Holds one feedback entry: type, subject, content, reply, image list, status, a uuid, and created
 * and updated times as text.
 */
package com.work.bike.data;

import java.util.List;

public class FeedbackBean {

    public Integer id;
    public String type;
    public String subject;
    public String content;
    public String reply;
    public List<String> images;
    public String created_at;
    public String uuid;
    public Integer status;
    public String updated_at;


}
