/*
 * Holds one order-like record that can embed a CamiBean, a ProductsBean and two SpecValue entries,
 * along with the order number, prices as text, counts, status, shipping fields and timestamps.
 */
package com.work.bike.data;

public class DrawBoxBean {


            public CamiBean cami;
            public long create_time;
            public String delivery;
            public String express_no;
            public Integer id;
            public Integer logistics_id;
            public String order_no;
            public String paid_at;
            /**
             * A String here, while BoxOrderBean holds its field of the same name as a double, so
             * the two cannot be copied across directly.
             */
            public String pay_amount;
            public String product_info;
            public ProductsBean products;
            public Integer products_id;
            public String receiving_address;
            public String remark;
            public SpecValue spec;
            public SpecValue spec_value;
            public Integer status;
            public Integer total_num;
            public String total_price;
            public String type;
            public long update_time;
            public Integer user_id;
            public String virtual_shipping_info;

    /**
     * Non-static inner class for one spec option with name, value, price text, stock, product spec
     * id and images; both spec and spec_value use this type.
     */
    public class SpecValue {
        public String cover_image;
        public long create_time;
        public Integer id;
        public Integer inventory;
        public String name;
        public String price;
        public Integer product_specs_id;
        public String spec_image;
        public long update_time;
        public String value;

    }

}
