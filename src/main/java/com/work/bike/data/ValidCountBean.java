/*
 * A ride count for one date and half-day period; Serializable.
 */
package com.work.bike.data;

import java.io.Serializable;

public class ValidCountBean implements Serializable {


            public String date;
            public String time_period; //上下午
            public Integer total_rides;

}
