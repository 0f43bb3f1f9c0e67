package com.vallevia.ip.net.callback;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson helpers. Text that does not parse into the class gives null instead of throwing, so an
 * empty or foreign cache entry reads as "nothing stored".
 */
public class JsonUtil {

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
