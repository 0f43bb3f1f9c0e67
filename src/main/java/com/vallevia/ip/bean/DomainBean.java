/*
 * Data holder for one domain lookup result: registration details, dates, name servers, a filing
 * section, and lists of DNS, email and info rows. The same class is reused for the nested ip_info
 * and domainNameFiling objects, so one type describes every level of the tree, and fields a level
 * doesn't use stay null. Most getters replace null with an empty string or a fresh empty list, but
 * several return the raw field, so callers must still null-check those.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DomainBean implements Serializable {

    private String domain;
    private String registrantName;
    private String registrantEmail;
    /**
     * area, auth_time, main_number, unit_type and unit_name have plain getters, unlike most String
     * fields here, so they can come back null.
     */
    private String area;
    /**
     * Nested instance of this same class. Its getter returns null when it is absent, not an empty
     * object, so a chained call such as getIp_info().getArea() needs a null check first.
     */
    private DomainBean ip_info;
    private String created_date;
    private String expiration_date;
    private String name_servers;
    private String unit_type;
    private String unit_name;
    private String main_number;
    private String service_licence;
    private String name_serversTwo;
    private String bindingTime;
    private String registrar;
    private String status;
    /**
     * Primitive, so it reads false both when set to false and when never set.
     */
    private boolean dnssec;
    /**
     * Another self-typed nested object, with the same null behaviour as ip_info.
     */
    private DomainBean domainNameFiling;
    /**
     * Capitalised field name: setDns writes it and getDns reads it, so anything that maps values
     * by field name sees Dns, not dns.
     */
    private List<DomainDetailsBean> Dns;
    private List<DomainDetailsBean> email;
    private List<DomainDetailsBean> domainInfo;
    private String auth_time;

    public String getArea() {
        return area;
    }

    public String getAuth_time() {
        return auth_time;
    }

    public String getBindingTime() {
        return bindingTime == null ? "" : bindingTime;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    /**
     * When Dns is null, a new empty list is returned each time, so items added to it are lost;
     * call setDns to attach a list.
     */
    public List<DomainDetailsBean> getDns() {
        return Dns == null ? new ArrayList<>() : Dns;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    public List<DomainDetailsBean> getDomainInfo() {
        return domainInfo == null ? new ArrayList<>() : domainInfo;
    }

    public DomainBean getDomainNameFiling() {
        return domainNameFiling;
    }

    public List<DomainDetailsBean> getEmail() {
        return email == null ? new ArrayList<>() : email;
    }

    public String getExpiration_date() {
        return expiration_date == null ? "" : expiration_date;
    }

    public DomainBean getIp_info() {
        return ip_info;
    }

    public String getMain_number() {
        return main_number;
    }

    public String getName_servers() {
        return name_servers == null ? "" : name_servers;
    }

    public String getName_serversTwo() {
        return name_serversTwo == null ? "" : name_serversTwo;
    }

    public String getRegistrantEmail() {
        return registrantEmail == null ? "" : registrantEmail;
    }

    public String getRegistrantName() {
        return registrantName == null ? "" : registrantName;
    }

    public String getRegistrar() {
        return registrar == null ? "" : registrar;
    }

    public String getService_licence() {
        return service_licence == null ? "" : service_licence;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public boolean isDnssec() {
        return dnssec;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAuth_time(String auth_time) {
        this.auth_time = auth_time;
    }

    public void setBindingTime(String bindingTime) {
        this.bindingTime = bindingTime;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * The parameter is lowercase while the field is Dns, so the assignment needs no this
     * qualifier.
     */
    public void setDns(List<DomainDetailsBean> dns) {
        Dns = dns;
    }

    public void setDnssec(boolean dnssec) {
        this.dnssec = dnssec;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainInfo(List<DomainDetailsBean> domainInfo) {
        this.domainInfo = domainInfo;
    }

    public void setDomainNameFiling(DomainBean domainNameFiling) {
        this.domainNameFiling = domainNameFiling;
    }

    public void setEmail(List<DomainDetailsBean> email) {
        this.email = email;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setIp_info(DomainBean ip_info) {
        this.ip_info = ip_info;
    }

    public void setMain_number(String main_number) {
        this.main_number = main_number;
    }

    public void setName_servers(String name_servers) {
        this.name_servers = name_servers;
    }

    public void setName_serversTwo(String name_serversTwo) {
        this.name_serversTwo = name_serversTwo;
    }

    public void setRegistrantEmail(String registrantEmail) {
        this.registrantEmail = registrantEmail;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public void setService_licence(String service_licence) {
        this.service_licence = service_licence;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    /**
     * Row type shared by the Dns, email and domainInfo lists; every getter swaps null for an empty
     * value. It is a non-static inner class, so each instance is tied to an enclosing DomainBean
     * and cannot be created without one.
     */
    public class DomainDetailsBean implements Serializable {
        private String dns;
        private String ip;
        private String city;
        private String email;
        /**
         * getEmailDate returns a new empty list when this is null, so items added to that result
         * are lost, as with getDns.
         */
        private List<String> emailDate;

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getDns() {
            return dns == null ? "" : dns;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public List<String> getEmailDate() {
            return emailDate == null ? new ArrayList<>() : emailDate;
        }

        public String getIp() {
            return ip == null ? "" : ip;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailDate(List<String> emailDate) {
            this.emailDate = emailDate;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
