/*
 * Holds one address record: the receiver and mobile, each region as both a name and an id string,
 * plus a local selection flag.
 */
package com.work.bike.data;

import java.io.Serializable;

public class AddressBean implements Serializable{

    public int addrId;
    public String receiver;
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String area;
    public String areaId;
    public String addr;
    public String mobile;
    public int commonAddr;
    public String address;

    public boolean isSelect;
}
