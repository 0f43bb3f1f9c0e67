package com.vallevia.ip.vip;

import com.alibaba.fastjson.JSON;
import com.vallevia.ip.bean.CustomerPhoneBean;

/**
 * Reads the customer-service contacts answered by v1/app_customer_service_list.
 */
public class DealPhone {

    /**
     * The phone number the contact popup shows and dials; null when data holds no contact object.
     */
    public static String dealProductPhone(String data) {
        CustomerPhoneBean bean = JSON.parseObject(data, CustomerPhoneBean.class);
        return bean == null ? null : bean.getPhone();
    }
}
