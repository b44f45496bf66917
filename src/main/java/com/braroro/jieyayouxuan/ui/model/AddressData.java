/*
 * A delivery address: contact name and phone, province, city and district names, street address,
 * id and province id. Every field has a getter, and all but id have setters.
 */
package com.braroro.jieyayouxuan.ui.model;

public class AddressData extends BaseData {

    private String name;
    private String phone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    /**
     * id has no setter, so an object built in code keeps it null.
     */
    private String id;
    /**
     * Only the province has an id field; the city and district are held by name alone.
     */
    private String provinceId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
