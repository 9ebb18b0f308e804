/*
 * Totals for distance, rides and carbon reduction, plus income and expend amounts.
 */
package com.work.bike.data;

public class RankTotalBean {

            public String total_carbon_reduction;
            public double total_distance;
            public double total_expend;
            public double total_income;
            public String total_rides;


}
