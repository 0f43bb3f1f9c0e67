/*
 * Keeps a token string and persists the whole object through BaseModelUtil under the fixed key
 * "LoginModel". getInstance reads the stored bean or falls back to a new one whose token is "",
 * save writes the current object, and clearCache overwrites the key with an empty string.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class LoginModel implements Serializable {
    static private String cacheKey = "LoginModel";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token = "";


    /**
     * A fallback instance is not stored until save is called on it.
     */
    static public LoginModel getInstance() {
        LoginModel model = BaseModelUtil.getBean(cacheKey, LoginModel.class);
        if (model == null) {
            model = new LoginModel();
        }
        return model;
    }

    public void save(){
        BaseModelUtil.saveBeanNow(cacheKey,this);
    }

    public static void clearCache(){
        BaseModelUtil.saveBean(cacheKey,"");
    }



}
