/*
 * Receives a LoginHelper login outcome: the loaded user, or a failure message.
 */
package com.vallevia.ip.user;

import com.vallevia.ip.bean.UserEntity;

public interface LoginListener {
    void onSuccess(UserEntity userEntity);

    void onFailed(String msg);
}
