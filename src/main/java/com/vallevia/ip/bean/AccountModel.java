/*
 * Holds the app's single account state (a login flag, a user entity and a type string) and
 * persists the whole object through MDAppUtils under the TAG key. getInstance restores it once per
 * process, and the setters change only memory until writeToCache saves this object again.
 */
package com.vallevia.ip.bean;

import com.vallevia.ip.util.MDAppUtils;

import java.io.Serializable;

public class AccountModel implements Serializable {

    /**
     * Cache key shared by getInstance and writeToCache; changing it means a previously saved
     * account is no longer found.
     */
    public static final String TAG = "account_aurora";
    private static AccountModel instance;
    private boolean isLogin = false;
    private UserEntity userEntity;
    private String type = "";

    public static AccountModel getInstance() {
        if (instance == null) {
            synchronized (AccountModel.class) {
                // Restore the cached account, or create and cache a fresh one
                Object object = MDAppUtils.restoreObject(TAG);
                // Empty cache: the fresh object is stored under TAG at once, before it is handed
                // out.
                if (object == null) {
                    object = new AccountModel();
                    MDAppUtils.saveObject(TAG, object);
                }
                instance = (AccountModel) object;
            }
        }
        return instance;
    }

    public String getType() {
        return type;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AccountModel setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        return this;
    }

    /**
     * Call this after setLogin, setType or setUserEntity, since those only change the in-memory
     * instance.
     */
    public void writeToCache() {
        MDAppUtils.saveObject(TAG, this);
    }
}
