package com.vallevia.ip.util;

/**
 * Stands where the app decodes its hidden list of base URLs. No decoder is written here: it yields
 * no list, so BaseUrlHelper takes its failure path and startup keeps RetrofitUtil's base URL.
 */
public class MDUtil {

    public static String mdDecrypt(String text) {
        return "";
    }
}
