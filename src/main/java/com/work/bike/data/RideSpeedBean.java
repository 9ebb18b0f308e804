/*
 * Holds an average speed and a max speed as floats.
 */
package com.work.bike.data;

public class RideSpeedBean {


            public float average_speed;
            public float max_speed;


}
