/*
 * Wraps a single UserBean under the userInfo field name.
 */
package com.work.bike.data;

public class RegisterBean {


            public UserBean userInfo;


}
