/*
 * Holds one server configuration record as a flat set of text and boxed integer fields, each with
 * a plain getter and setter and no logic linking them. Setters store whatever they receive, null
 * included, and most getters hand it back unchanged, so callers must expect null from them. The
 * getters for custom, customer_telephone and img instead turn a null field into an empty string,
 * so their results can go straight into text without a null check. The class is Serializable, so
 * an instance can be passed whole wherever Java serialization of its fields is used.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so every field starts as null until a setter
 * runs.
 */
public class ServerConfigBean implements Serializable {
    private String api_interface;
    private String application_area;
    private String call_back_example;
    private String call_back_param;
    private String contact;
    private String custom;
    private String customer_telephone;
    private String db_adv;
    private String db_des;
    private String db_form_des;
    private String des;
    /**
     * Boxed rather than int, so an unset id stays null, and unboxing it into an int on the
     * caller's side throws NullPointerException when nothing was set.
     */
    private Integer id;
    private String img;
    private String main_img;
    private String model_of_action;
    /**
     * Like the other Integer fields, op_time can be null, and getOp_time returns it as is.
     */
    private Integer op_time;
    private String op_user;
    private String order_des;
    private String order_process;
    private String other_des;
    private String parse_code;
    private Integer pay_type;
    private Integer pay_type_id;
    private String request_param;
    private Integer status;
    private String status_des;
    private String theory;
    private String title;
    private Integer type;
    private String version_des;

    public String getApi_interface() {
        return api_interface;
    }

    public String getApplication_area() {
        return application_area;
    }

    public String getCall_back_example() {
        return call_back_example;
    }

    public String getCall_back_param() {
        return call_back_param;
    }

    public String getContact() {
        return contact;
    }

    public String getCustom() {
        // Maps null to an empty string, so a record with no custom value yields "" here and the
        // caller cannot tell an unset field from an empty one.
        return (null == custom) ? "" : custom;
    }

    public String getCustomer_telephone() {
        // Follows the same null-to-empty rule as getCustom: setCustomer_telephone(null) followed
        // by this call returns "".
        return (null == customer_telephone) ? "" : customer_telephone;
    }

    public String getDb_adv() {
        return db_adv;
    }

    public String getDb_des() {
        return db_des;
    }

    public String getDb_form_des() {
        return db_form_des;
    }

    public String getDes() {
        return des;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        // Unlike getMain_img, this getter never returns null for img; an unset value comes back as
        // "".
        return (null == img) ? "" : img;
    }

    public String getMain_img() {
        // Returns null when main_img was never set, so callers need their own null check.
        return main_img;
    }

    public String getModel_of_action() {
        return model_of_action;
    }

    public Integer getOp_time() {
        return op_time;
    }

    public String getOp_user() {
        return op_user;
    }

    public String getOrder_des() {
        return order_des;
    }

    public String getOrder_process() {
        return order_process;
    }

    public String getOther_des() {
        return other_des;
    }

    public String getParse_code() {
        return parse_code;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public Integer getPay_type_id() {
        return pay_type_id;
    }

    public String getRequest_param() {
        return request_param;
    }

    /**
     * status and status_des are separate fields with no code keeping them in step, so setting one
     * leaves the other as it was.
     */
    public Integer getStatus() {
        return status;
    }

    public String getStatus_des() {
        return status_des;
    }

    public String getTheory() {
        return theory;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getVersion_des() {
        return version_des;
    }

    /**
     * Setters do no validation or trimming; the argument is stored exactly as given, null
     * included.
     */
    public void setApi_interface(String api_interface) {
        this.api_interface = api_interface;
    }

    public void setApplication_area(String application_area) {
        this.application_area = application_area;
    }

    public void setCall_back_example(String call_back_example) {
        this.call_back_example = call_back_example;
    }

    public void setCall_back_param(String call_back_param) {
        this.call_back_param = call_back_param;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Storing null here is allowed; only the getter substitutes the empty string, so the field
     * itself still holds null.
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public void setDb_adv(String db_adv) {
        this.db_adv = db_adv;
    }

    public void setDb_des(String db_des) {
        this.db_des = db_des;
    }

    public void setDb_form_des(String db_form_des) {
        this.db_form_des = db_form_des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public void setModel_of_action(String model_of_action) {
        this.model_of_action = model_of_action;
    }

    public void setOp_time(Integer op_time) {
        this.op_time = op_time;
    }

    public void setOp_user(String op_user) {
        this.op_user = op_user;
    }

    public void setOrder_des(String order_des) {
        this.order_des = order_des;
    }

    public void setOrder_process(String order_process) {
        this.order_process = order_process;
    }

    public void setOther_des(String other_des) {
        this.other_des = other_des;
    }

    public void setParse_code(String parse_code) {
        this.parse_code = parse_code;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_id(Integer pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public void setRequest_param(String request_param) {
        this.request_param = request_param;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatus_des(String status_des) {
        this.status_des = status_des;
    }

    public void setTheory(String theory) {
        this.theory = theory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersion_des(String version_des) {
        this.version_des = version_des;
    }
}
