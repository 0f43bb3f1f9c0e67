package com.vallevia.ip.util;

import com.vallevia.ip.net.core.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keeps the base URLs found at startup.
 */
public class URLManager {
    private static List<String> baseUrlList = new ArrayList<>();

    public static void setBaseUrlList(List<String> urls) {
        baseUrlList = urls;
    }

    public static String getBaseUrlRandom() {
        return baseUrlList.get(new Random().nextInt(baseUrlList.size()));
    }

    /**
     * Switches the API to entry index of the stored list.
     */
    public static void updateBaseUrl(int index) {
        RetrofitUtil.changeBaseUrl(baseUrlList.get(index));
    }
}
