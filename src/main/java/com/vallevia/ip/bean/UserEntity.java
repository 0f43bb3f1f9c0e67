/*
 * Carries one user's account data as plain fields with getters and setters and no logic across
 * fields. The int fields start at 0, while id, expiration_time, vip_buy_time and vip_status are
 * Integers that start as null. Six string getters turn an unset value into an empty string: the
 * four ec_ ones and payService by a null check, and phone2 through ObjectUtils.isEmpty. The other
 * string getters return null when unset. isLogin is the only field given a starting value other
 * than the default.
 */
package com.vallevia.ip.bean;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;

public class UserEntity implements Serializable {
    private String company;
    private int dayCount;//每日免费查专数量
    private int daySurplus;// 当日剩余免费次数
    private String ec_company;
    private String ec_domain;
    private String ec_email;
    private String ec_name;
    private String email;
    /**
     * Boxed, so null means never set; an int field such as dayCount cannot show that and reads 0
     * instead.
     */
    private Integer expiration_time;
    private int free_api;
    private String head_img;
    private Integer id;
    private String industry;
    private int info_status;
    private int is_company;
    private String name;
    private String payService;
    private int personal_auth;
    private String phone;
    private String phone2;
    private int search_use_count;
    private String true_name;
    private int vipType;
    private Integer vip_buy_time;
    private Integer vip_status;

    /**
     * Starts true, so a newly built instance reports logged in until setLogin(false) is called;
     * the getter and setter are named isLogin and setLogin rather than getIsLogin.
     */
    private boolean isLogin = true;

    public String getCompany() {
        return company;
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * Set independently of dayCount; nothing here keeps it at or below dayCount or above zero.
     */
    public int getDaySurplus() {
        return daySurplus;
    }

    public String getEc_company() {
        // Null becomes "", so ec_company, ec_domain, ec_email and ec_name can be shown or
        // concatenated without a null check.
        return (null == ec_company) ? "" : ec_company;
    }

    public String getEc_domain() {
        return (null == ec_domain) ? "" : ec_domain;
    }

    public String getEc_email() {
        return (null == ec_email) ? "" : ec_email;
    }

    public String getEc_name() {
        return (null == ec_name) ? "" : ec_name;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExpiration_time() {
        return expiration_time;
    }

    public int getFree_api() {
        return free_api;
    }

    public String getHead_img() {
        return head_img;
    }

    public Integer getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public int getInfo_status() {
        return info_status;
    }

    public int getIs_company() {
        return is_company;
    }

    public String getName() {
        return name;
    }

    public String getPayService() {
        return (null == payService) ? "" : payService;
    }

    public int getPersonal_auth() {
        return personal_auth;
    }

    public String getPhone() {
        // Returns the raw field, so it can be null where getPhone2 cannot.
        return phone;
    }

    public String getPhone2() {
        // ObjectUtils.isEmpty treats both null and a zero-length string as empty, so either case
        // returns ""; a non-empty phone2 is returned as stored.
        return ObjectUtils.isEmpty(phone2) ? "" : phone2;
    }

    public int getSearch_use_count() {
        return search_use_count;
    }

    public String getTrue_name() {
        return true_name;
    }

    public int getVipType() {
        return vipType;
    }

    public Integer getVip_buy_time() {
        return vip_buy_time;
    }

    public Integer getVip_status() {
        return vip_status;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setDaySurplus(int daySurplus) {
        this.daySurplus = daySurplus;
    }

    public void setEc_company(String ec_company) {
        this.ec_company = ec_company;
    }

    public void setEc_domain(String ec_domain) {
        this.ec_domain = ec_domain;
    }

    public void setEc_email(String ec_email) {
        this.ec_email = ec_email;
    }

    public void setEc_name(String ec_name) {
        this.ec_name = ec_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiration_time(Integer expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setFree_api(int free_api) {
        this.free_api = free_api;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInfo_status(int info_status) {
        this.info_status = info_status;
    }

    public void setIs_company(int is_company) {
        this.is_company = is_company;
    }

    /**
     * The only way to clear the true value the field is given at construction.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayService(String payService) {
        this.payService = payService;
    }

    public void setPersonal_auth(int personal_auth) {
        this.personal_auth = personal_auth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * Plain int store with no bounds check, so a negative value is kept as given.
     */
    public void setSearch_use_count(int search_use_count) {
        this.search_use_count = search_use_count;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setVip_buy_time(Integer vip_buy_time) {
        this.vip_buy_time = vip_buy_time;
    }

    public void setVip_status(Integer vip_status) {
        this.vip_status = vip_status;
    }
}
