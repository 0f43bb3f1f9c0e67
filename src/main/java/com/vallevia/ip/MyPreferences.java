/*
 * Persists one boolean, the privacy agreement flag, in the private preferences file
 * "MyPreferences". The first getInstance call builds the single instance under the class lock;
 * later calls return it and ignore their context.
 */
package com.vallevia.ip;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the privacy agreement was accepted, which decides between the push pre-init and
 * the full init.
 */
public class MyPreferences {
    private static final String AGREE_PRIVACY_AGREEMENT = "agree_privacy_agreement";
    private static MyPreferences instance;
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences(context);
        }
        return instance;
    }

    public boolean hasAgreePrivacyAgreement() {
        // A fresh install, with nothing stored yet, reads false.
        return preferences.getBoolean(AGREE_PRIVACY_AGREEMENT, false);
    }

    public void setAgreePrivacyAgreement(boolean agreed) {
        // apply saves in the background, but a read right after already sees the new value.
        preferences.edit().putBoolean(AGREE_PRIVACY_AGREEMENT, agreed).apply();
    }
}
