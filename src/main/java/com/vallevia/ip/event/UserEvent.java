package com.vallevia.ip.event;

import com.vallevia.ip.bean.UserEntity;

/**
 * Posted once the user profile has been fetched after a login.
 */
public class UserEvent {

    private UserEntity userEntity;

    public UserEvent(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }
}
