package com.vallevia.ip.util;

import android.util.Patterns;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Checks the search input and turns query fields into display text; "—" stands for no value.
 */
public class StringSpecificationUtil {

    /**
     * An IPv4 or IPv6 address. Only address literals reach InetAddress, so nothing is looked up.
     */
    public static boolean isIPV(String s) {
        if (Patterns.IP_ADDRESS.matcher(s).matches()) {
            return true;
        }
        try {
            return s.contains(":") && s.matches("[0-9a-fA-F:.]+") && InetAddress.getByName(s) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDomain(String s) {
        return Patterns.DOMAIN_NAME.matcher(s).matches();
    }

    public static String isIllegalData(String s) {
        return s == null || s.trim().isEmpty() ? "—" : s;
    }

    public static String latLog(String coord) {
        return isIllegalData(coord);
    }

    /**
     * No proxy type means "无风险"; otherwise the type itself is the risk.
     */
    public static String risk(String proxyType) {
        return proxyType == null || proxyType.trim().isEmpty() ? "无风险" : proxyType;
    }

    public static String scenario(String usageType) {
        return isIllegalData(usageType);
    }
}
