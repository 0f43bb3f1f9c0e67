/*
 * Wraps a Title, an int FreeResult and a list of ListBean entries, where each ListBean is an inner
 * class carrying one item's ids, names and discount. Title and the list fall back to "" and an
 * empty list on read, while inside ListBean only product_name and title get that treatment.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductsNewEntity implements Serializable {

    private String Title;
    private int FreeResult;
    /**
     * The field is named List, the same as the java.util.List type; Java keeps field names and
     * type names apart, so List<ListBean> in this declaration and in the accessors still means the
     * interface.
     */
    private List<ListBean> List;

    public int getFreeResult() {
        return FreeResult;
    }

    public List<ListBean> getList() {
        return List==null?new ArrayList():List;
    }

    public String getTitle() {
        return Title==null?"":Title;
    }

    public void setFreeResult(int freeResult) {
        FreeResult = freeResult;
    }

    public void setList(List<ListBean> list) {
        List = list;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Declared as a non-static inner class, so each ListBean holds a reference to an enclosing
     * ProductsNewEntity, and creating one with new needs that outer instance, written as outer.new
     * ListBean().
     */
    public class ListBean implements Serializable {

        private int pkg_pay_type;
        /**
         * discount and pkg_pay_type are primitives and read 0 when unset, whereas id, type and
         * pay_type are Integer and read null.
         */
        private double discount;
        private String product_name;
        private Integer id;
        private String title;
        private Integer type;
        private Integer pay_type;

        public double getDiscount() {
            return discount;
        }

        public Integer getId() {
            return id;
        }

        public Integer getPay_type() {
            return pay_type;
        }

        public int getPkg_pay_type() {
            return pkg_pay_type;
        }

        public String getProduct_name() {
            return product_name==null?"":product_name;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public Integer getType() {
            return type;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPay_type(Integer pay_type) {
            this.pay_type = pay_type;
        }

        public void setPkg_pay_type(int pkg_pay_type) {
            this.pkg_pay_type = pkg_pay_type;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
