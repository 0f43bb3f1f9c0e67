/*
 * Describes a product node that can nest: price_date and list hold further ProductApiBean entries
 * and freePkg holds a single one, so one type models a tree of entries. Values such as price,
 * sale_price and sum_count are kept as strings. Two flags, isChoose and isOpen, start false and
 * are set on their own, apart from the other fields. Most string getters and both list getters
 * replace null with "" or a new empty list; getLimited_discount, getTrue_price and getFreePkg do
 * not.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductApiBean implements Serializable {
    private List<ProductApiBean> price_date;
    private List<ProductApiBean> list;
    private String id;
    private String sum;
    private String data_interface;
    private String sale_price;
    private String true_price;
    private String sum_count;
    private String price;
    private String ipv6;
    private String ipv4;
    private String limited_discount;
    private ProductApiBean freePkg;
    /**
     * Primitive int, so minimum_number reads 0 until set.
     */
    private int minimum_number;



    /**
     * The fields carry an is prefix, but their accessors are isChoose/setChoose and
     * isOpen/setOpen, so the setter names drop the prefix.
     */
    private boolean isChoose=false;
    private boolean isOpen=false;

    public String getData_interface() {
        return data_interface==null?"":data_interface;
    }

    public ProductApiBean getFreePkg() {
        return freePkg;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getIpv4() {
        return ipv4==null?"":ipv4;
    }

    public String getIpv6() {
        return ipv6==null?"":ipv6;
    }

    public String getLimited_discount() {
        return limited_discount;
    }

    /**
     * A fresh list is returned while the field is null, so additions to it are not kept; setList
     * must be used to store entries. getPrice_date behaves the same way.
     */
    public List<ProductApiBean> getList() {
        return list==null?new ArrayList():list;
    }

    public int getMinimum_number() {
        return minimum_number;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public List<ProductApiBean> getPrice_date() {
        return price_date==null?new ArrayList():price_date;
    }

    public String getSale_price() {
        return sale_price==null?"":sale_price;
    }

    public String getSum() {
        return sum==null?"":sum;
    }

    public String getSum_count() {
        return sum_count==null?"":sum_count;
    }

    /**
     * Returns null when unset, unlike getSale_price, which returns "".
     */
    public String getTrue_price() {
        return true_price;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setData_interface(String data_interface) {
        this.data_interface = data_interface;
    }

    public void setFreePkg(ProductApiBean freePkg) {
        this.freePkg = freePkg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void setLimited_discount(String limited_discount) {
        this.limited_discount = limited_discount;
    }

    public void setList(List<ProductApiBean> list) {
        this.list = list;
    }

    public void setMinimum_number(int minimum_number) {
        this.minimum_number = minimum_number;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_date(List<ProductApiBean> price_date) {
        this.price_date = price_date;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setSum_count(String sum_count) {
        this.sum_count = sum_count;
    }

    public void setTrue_price(String true_price) {
        this.true_price = true_price;
    }
}
