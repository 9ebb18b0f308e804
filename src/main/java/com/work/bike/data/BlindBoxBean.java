package com.work.bike.data;

import java.util.List;

/**
 * Holds one blind-box item: name, price as text, stock and sales counts, status, timestamps and a
 * list of key/value tags.
 */
public class BlindBoxBean {


            public String content;
            public String cover_image;
            public long create_time;
            public Integer id;
            public Integer inventory;
            public String name;
            public String price;
            public Integer sales_volume;
            public Integer status;
            public long update_time;
            public List<TagBean> tags;
            /**
             * Non-static inner class, so creating one with new needs an enclosing BlindBoxBean
             * instance.
             */
            public class TagBean{
                public String key;
                public String value;
            }

}
