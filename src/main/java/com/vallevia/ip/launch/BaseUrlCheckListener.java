package com.vallevia.ip.launch;

/**
 * Receives the result of a base URL lookup started through BaseUrlHelper.
 */
public interface BaseUrlCheckListener {
    /**
     * Called when baseUrl check is successful
     */
    void onSuccess();

    /**
     * Called when baseUrl check fails
     */
    void onFail();
}
