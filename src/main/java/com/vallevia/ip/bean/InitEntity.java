/*
 * Data holder for a set of app-wide settings: agreement texts, contact and account strings,
 * captcha settings, image fields, order counts and a switch. Every field except
 * perfect_information_free is a String, so any numeric use needs parsing and a plan for text that
 * does not parse. Eleven of the nineteen String getters swap null for an empty string and the
 * other eight return null as is, so check which kind a getter is before dereferencing its result.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class InitEntity implements Serializable {

    /**
     * registration_agreement, privacy_agreement, ios_update, both qq_captcha fields and the three
     * public_ fields have plain getters that can return null.
     */
    private String registration_agreement;
    private String vip_agreement;
    private String privacy_agreement;
    private String make_use_of;
    private String app_contact;
    /**
     * Stored as a String: Integer.parseInt on getCompany_user_order_num() throws
     * NumberFormatException when the field is null, because the getter then returns an empty
     * string.
     */
    private String company_user_order_num;
    private String free_user_order_num;
    /**
     * Same caveat as the order counts: a null field reads as an empty string, so check for empty
     * before parsing.
     */
    private String all_free_api_num;
    private String offline_library_img;
    private String qq_captcha_appid;
    private String qq_captcha_url;
    private String data_dimension_img;
    private String ios_update;
    /**
     * Kept as raw text. This class does not interpret it, so the caller compares it with equals,
     * and a missing value reads as an empty string.
     */
    private String android_ad_switch;
    private String weixin_company;
    private String weixin_personal;
    private String public_name;
    private String public_number;
    private String public_bank;
    /**
     * The one primitive field. It defaults to 0 when never set, so a 0 cannot be told apart from
     * an absent value.
     */
    private int perfect_information_free = 0;

    public String getAll_free_api_num() {
        return all_free_api_num == null ? "" : all_free_api_num;
    }

    public String getAndroid_ad_switch() {
        return android_ad_switch == null ? "" : android_ad_switch;
    }

    public String getApp_contact() {
        return app_contact == null ? "" : app_contact;
    }

    public String getCompany_user_order_num() {
        return company_user_order_num == null ? "" : company_user_order_num;
    }

    public String getData_dimension_img() {
        return data_dimension_img == null ? "" : data_dimension_img;
    }

    public String getFree_user_order_num() {
        return free_user_order_num == null ? "" : free_user_order_num;
    }

    /**
     * Unlike the getters around it, this one can return null.
     */
    public String getIos_update() {
        return ios_update;
    }

    public String getMake_use_of() {
        return make_use_of == null ? "" : make_use_of;
    }

    public String getOffline_library_img() {
        return offline_library_img == null ? "" : offline_library_img;
    }

    public int getPerfect_information_free() {
        return perfect_information_free;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public String getPublic_bank() {
        return public_bank;
    }

    public String getPublic_name() {
        return public_name;
    }

    public String getPublic_number() {
        return public_number;
    }

    public String getQq_captcha_appid() {
        return qq_captcha_appid;
    }

    public String getQq_captcha_url() {
        return qq_captcha_url;
    }

    public String getRegistration_agreement() {
        return registration_agreement;
    }

    public String getVip_agreement() {
        return vip_agreement == null ? "" : vip_agreement;
    }

    public String getWeixin_company() {
        return weixin_company == null ? "" : weixin_company;
    }

    public String getWeixin_personal() {
        return weixin_personal == null ? "" : weixin_personal;
    }

    public void setAll_free_api_num(String all_free_api_num) {
        this.all_free_api_num = all_free_api_num;
    }

    public void setAndroid_ad_switch(String android_ad_switch) {
        this.android_ad_switch = android_ad_switch;
    }

    public void setApp_contact(String app_contact) {
        this.app_contact = app_contact;
    }

    public void setCompany_user_order_num(String company_user_order_num) {
        this.company_user_order_num = company_user_order_num;
    }

    public void setData_dimension_img(String data_dimension_img) {
        this.data_dimension_img = data_dimension_img;
    }

    public void setFree_user_order_num(String free_user_order_num) {
        this.free_user_order_num = free_user_order_num;
    }

    public void setIos_update(String ios_update) {
        this.ios_update = ios_update;
    }

    public void setMake_use_of(String make_use_of) {
        this.make_use_of = make_use_of;
    }

    public void setOffline_library_img(String offline_library_img) {
        this.offline_library_img = offline_library_img;
    }

    public void setPerfect_information_free(int perfect_information_free) {
        this.perfect_information_free = perfect_information_free;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public void setPublic_bank(String public_bank) {
        this.public_bank = public_bank;
    }

    public void setPublic_name(String public_name) {
        this.public_name = public_name;
    }

    public void setPublic_number(String public_number) {
        this.public_number = public_number;
    }

    public void setQq_captcha_appid(String qq_captcha_appid) {
        this.qq_captcha_appid = qq_captcha_appid;
    }

    public void setQq_captcha_url(String qq_captcha_url) {
        this.qq_captcha_url = qq_captcha_url;
    }

    public void setRegistration_agreement(String registration_agreement) {
        this.registration_agreement = registration_agreement;
    }

    public void setVip_agreement(String vip_agreement) {
        this.vip_agreement = vip_agreement;
    }

    public void setWeixin_company(String weixin_company) {
        this.weixin_company = weixin_company;
    }

    public void setWeixin_personal(String weixin_personal) {
        this.weixin_personal = weixin_personal;
    }
}
