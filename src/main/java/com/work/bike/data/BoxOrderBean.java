/*
 * Holds one order record: order number, product id plus an embedded ProductsBean, price and amount
 * as doubles, counts, status, shipping fields and timestamps.
 */
package com.work.bike.data;

public class BoxOrderBean {


            public long create_time;
            public String delivery;
            public String express_no;
            public Integer id;
            /**
             * Declared as Object, so code reading it must check its runtime type before use.
             */
            public Object logistics;
            public Integer logistics_id;
            public String order_no;
            public String paid_at;
            public double pay_amount;
            public String product_info;
            public ProductsBean products;
            public Integer products_id;
            public String receiving_address;
            public String remark;
            public Integer status;
            public Integer total_num;
            public double total_price;
            public String type;
            public long update_time;
            public Integer user_id;
            public String virtual_shipping_info;


}
