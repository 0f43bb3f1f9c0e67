package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * Result of login, registration, password reset and one-key login: the session token and the
 * "login" flag.
 */
public class LoginEntity implements Serializable {

    private String token;
    private boolean login;

    public String getToken() {
        return token;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
