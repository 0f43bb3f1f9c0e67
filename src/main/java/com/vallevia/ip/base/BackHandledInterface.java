/*
 * Callback an activity implements to learn which back-handling fragment has started.
 */
package com.vallevia.ip.base;

/**
 * 按返回键Fragment接口
 *
 */
public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
