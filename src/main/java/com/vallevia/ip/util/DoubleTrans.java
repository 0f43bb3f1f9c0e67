package com.vallevia.ip.util;

import java.math.BigDecimal;

public class DoubleTrans {

    /**
     * Drops trailing zeros, e.g. 8.0 gives "8" and 8.5 gives "8.5".
     */
    public static String doubleTrans(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
