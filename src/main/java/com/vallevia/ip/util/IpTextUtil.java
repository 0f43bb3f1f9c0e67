package com.vallevia.ip.util;

public class IpTextUtil {

    /**
     * Drops trailing zeros, e.g. 12.5 gives "12.5" and 30.0 gives "30".
     */
    public static String doubleTrans(double price) {
        return DoubleTrans.doubleTrans(price);
    }

    /**
     * A missing count shows 0; from 10000 on it is given in 万, e.g. 15000 gives "1.5万".
     */
    public static String countTrans(Integer count) {
        if (count == null) {
            return "0";
        }
        return count >= 10000 ? doubleTrans(count / 10000.0) + "万" : String.valueOf(count);
    }
}
