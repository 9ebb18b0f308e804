/*
 * Holds one company: name, logo, phone, address, city ids with their text, agreement file list,
 * status, weight and timestamps, plus a local check flag.
 */
package com.work.bike.data;

import java.util.List;

public class CompanyBean {

            public String address;
            public Integer admin_id;
            public List<String> agreement_files;
            public List<Integer> city;
            public String city_text;
            public long create_time;
            public Integer id;
            public String logo;
            public String name;
            public String phone;
            public Integer status;
            public long update_time;
            public Integer weigh;

public boolean isCheck =false;

}
