package com.vallevia.ip.util;

/**
 * Outcomes of the one-key login page: the user backed out, chose another way to log in, or the
 * page opened.
 */
public interface ConfigListener {

    void onBack();

    void onOtherLogin();

    void success();
}
