package com.vallevia.ip.util;

/**
 * Hex text to characters, two hex digits per character (e.g. "5B2D3E" is "[->").
 */
public class StringToAscii {

    public static String convertHexToString(String hex) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return text.toString();
    }
}
