/*
 * Two unread counts, notice and system, both nullable Integer.
 */
package com.work.bike.data;

public class UnreadBean {


            public Integer notice; //通知消息数
            public Integer system;
}
