/*
 * Groups three MileageBean totals under the names list, total and year.
 */
package com.work.bike.data;

public class RideInfoBean {


            public MileageBean list;
            public MileageBean total;
            public MileageBean year;


}
