/*
 * One product: name, description, goods_sn, and price and sales volume as strings, with cover
 * image, cover file list, category id, status and timestamps.
 */
package com.work.bike.data;

import java.util.List;

public class ProductsBean {


            public Integer categories_id;
            public List<String> cover_files;
            public String cover_image;
            public long create_time;
            public String description;
            public String goods_sn;
            public Integer id;
            public String name;
            public String price;
            public String sales_volume;
            public Integer status;
            public long update_time;


}
