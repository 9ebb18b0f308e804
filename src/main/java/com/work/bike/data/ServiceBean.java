/*
 * Holds contact information and working hours text.
 */
package com.work.bike.data;

public class ServiceBean {


            public String contact_information;
            public String working_hours;


}
