/*
 * Holds one record with a type id, face value, expiry time as text, key and value strings, status,
 * and the owning user and order ids.
 */
package com.work.bike.data;

public class CamiBean {


            public int cami_type_id;
            public long create_time;
            public String expire_time;
            public double face_value;
            public int id;
            public String image;
            public String key;
            public int orders_id;
            public String remark;
            public int status;
            public long update_time;
            public int user_id;
            public String value;


}
