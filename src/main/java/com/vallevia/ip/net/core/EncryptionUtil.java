package com.vallevia.ip.net.core;

import com.vallevia.ip.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing. The server checks the same sign.
 */
public class EncryptionUtil {

    /**
     * Every entry except "sign" and null values, keys in ascending order, joined as key=value
     * with '&' (values as String.valueOf), then the lowercase hex HMAC-SHA256 of that text keyed
     * with AUTH_APP_KEY, both as UTF-8.
     */
    public static String createLinkString(Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            if ("sign".equals(key) || value == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(String.valueOf(value));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(BuildConfig.AUTH_APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
