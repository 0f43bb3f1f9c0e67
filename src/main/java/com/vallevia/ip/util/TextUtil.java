package com.vallevia.ip.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.List;

public class TextUtil {

    /**
     * Colours every occurrence of each key in text.
     */
    public static CharSequence changeText(Context ctx, String text, List<String> keys, @ColorRes int color) {
        SpannableString span = new SpannableString(text);
        int c = ContextCompat.getColor(ctx, color);
        for (String key : keys) {
            for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                span.setSpan(new ForegroundColorSpan(c), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Strips trailing zeros and then a trailing dot, e.g. "2.5000" gives "2.5" and "4.0" gives "4".
     */
    public static String subZeroAndDot(String number) {
        if (number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }

    /**
     * Whole years or months when the days divide evenly, e.g. 365 gives "1年", 90 gives "3个月",
     * 45 gives "45天".
     */
    public static String dayToMonthYear(int day) {
        if (day > 0 && day % 365 == 0) {
            return day / 365 + "年";
        }
        if (day > 0 && day % 30 == 0) {
            return day / 30 + "个月";
        }
        return day + "天";
    }

    /**
     * Wraps an HTML fragment in a page sized to the screen; null gives an empty page.
     */
    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
