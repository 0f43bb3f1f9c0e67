/*
 * Holds one IP lookup result as a flat set of string fields plus a nested list of the same type,
 * filled through setters and read through getters. Some getters turn a null field into an empty
 * string or an empty list so callers can use the value without a null check, while the rest hand
 * back whatever was set, null included. No getter writes back to its field, so a value read as ""
 * is still null inside the object. The class is Serializable, so instances can be written out
 * together with their nested entries.
 */
package com.vallevia.ip.bean;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IpInfoEntity implements Serializable {
    /**
     * Every field except multi_street is a String, so values such as lat, lng, elevation or
     * zip_code arrive and leave as text and any numeric parsing is left to the caller.
     */
    private String ip;
    private String area_code;
    private String asn;
    private String business;
    private String city;
    private String city_code;
    private String continent;
    private String country;
    private String country_code;
    private String country_english;
    private String district;
    private String elevation;
    private String industry;
    private String is_proxy;
    /**
     * lat and latitude, like lng and longitude, are separate fields with separate accessors;
     * setting one never updates the other, and only lat and lng get the empty-string default on
     * read.
     */
    private String lat;
    private String latitude;
    private String lng;
    private String local_time;
    private String longitude;
    private String isp;
    private String owner;
    private String province;
    private String proxy_probability;
    private String proxy_type;
    private String risk_grade;
    private String street;
    private String street_number;
    private String usage_type;
    private String version;
    private String weather_station;
    private String zip_code;
    /**
     * Entries are IpInfoEntity instances themselves, so each one can carry its own multi_street
     * list and the structure can nest further.
     */
    private List<IpInfoEntity> multi_street;
    private String risk_level;

    public String getArea_code() {
        return area_code;
    }

    public String getAsn() {
        return asn;
    }

    /**
     * Null reads back as ""; getCity_code, getIndustry, getOwner, getProxy_probability,
     * getRisk_grade, getStreet_number and getUsage_type follow the same pattern, while getters
     * without the ternary return null as is.
     */
    public String getBusiness() {
        return business==null?"":business;
    }

    public String getCity() {
        return city;
    }

    public String getCity_code() {
        return city_code==null?"":city_code;
    }

    public String getContinent() {
        return continent;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_english() {
        return country_english;
    }

    public String getDistrict() {
        return district;
    }

    public String getElevation() {
        return elevation;
    }

    public String getIndustry() {
        return industry==null?"":industry;
    }

    /**
     * ObjectUtils.isEmpty treats both null and a zero-length string as empty, so a null ip and an
     * ip of "" both read back as ""; any other value, including one made only of spaces, is
     * returned unchanged.
     */
    public String getIp() {
        return ObjectUtils.isEmpty(ip)?"":ip;
    }

    public String getIs_proxy() {
        return is_proxy;
    }

    public String getIsp() {
        return isp;
    }

    public String getLat() {
        return lat==null?"":lat;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLng() {
        return lng==null?"":lng;
    }

    public String getLocal_time() {
        return local_time;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * While the field is null a fresh ArrayList is built on every call and never stored, so items
     * added to the returned list are lost; callers that need to keep entries must pass a list to
     * setMulti_street. The raw ArrayList is returned as List<IpInfoEntity> through an unchecked
     * conversion.
     */
    public List<IpInfoEntity> getMulti_street() {
        return multi_street==null?new ArrayList():multi_street;
    }

    public String getOwner() {
        return owner==null?"":owner;
    }

    public String getProvince() {
        return province;
    }

    public String getProxy_probability() {
        return proxy_probability==null?"":proxy_probability;
    }

    public String getProxy_type() {
        return proxy_type;
    }

    public String getRisk_grade() {
        return risk_grade==null?"":risk_grade;
    }
    /**
     * Independent of risk_grade: each has its own field and setter, and both read "" when null.
     */
    public String getRisk_level(){
        return risk_level==null?"":risk_level;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet_number() {
        return street_number==null?"":street_number;
    }

    public String getUsage_type() {
        return usage_type==null?"":usage_type;
    }

    public String getVersion() {
        return version;
    }

    public String getWeather_station() {
        return weather_station;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_english(String country_english) {
        this.country_english = country_english;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_proxy(String is_proxy) {
        this.is_proxy = is_proxy;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocal_time(String local_time) {
        this.local_time = local_time;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getMulti_street.
     */
    public void setMulti_street(List<IpInfoEntity> multi_street) {
        this.multi_street = multi_street;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProxy_probability(String proxy_probability) {
        this.proxy_probability = proxy_probability;
    }

    public void setProxy_type(String proxy_type) {
        this.proxy_type = proxy_type;
    }

    public void setRisk_grade(String risk_grade) {
        this.risk_grade = risk_grade;
    }
    public void setRisk_level(String risk_level){this.risk_level=risk_level;};

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public void setUsage_type(String usage_type) {
        this.usage_type = usage_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeather_station(String weather_station) {
        this.weather_station = weather_station;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
