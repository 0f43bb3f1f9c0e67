/*
 * Stores beans as JSON strings in the SharedPreferences file named by spName, one key per bean,
 * and reads them back through JsonUtil; clearCache wipes every saved bean at once.
 */
package com.vallevia.ip.bean;

import com.blankj.utilcode.util.SPUtils;
import com.vallevia.ip.net.callback.JsonUtil;

public class BaseModelUtil {

    private static String spName = "BaseModel";

    public static void clearCache() {
        SPUtils.getInstance(spName).clear();
    }

    public static <T> T getBean(String name, Class<T> clazz) {
        String json = SPUtils.getInstance(spName).getString(name, "");
        return JsonUtil.jsonToBean(json, clazz);
    }

    public static <T> void saveBean(String name, T model) {
        String json = JsonUtil.toJsonString(model);
        SPUtils.getInstance(spName).put(name, json);
    }

    /**
     * Same as saveBean, but passing true makes SPUtils commit synchronously instead of applying in
     * the background.
     */
    public static <T> void saveBeanNow(String name, T model) {
        String json = JsonUtil.toJsonString(model);
        SPUtils.getInstance(spName).put(name, json, true);
    }
}
