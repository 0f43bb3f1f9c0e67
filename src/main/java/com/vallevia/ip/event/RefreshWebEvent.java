/*
 * Event holding a token string; getToken returns an empty string rather than null when the token
 * was never given or was set to null.
 */
package com.vallevia.ip.event;

public class RefreshWebEvent {

    private String token;

    public RefreshWebEvent(String token){
        this.token = token;
    }

    public String getToken() {
        if(token == null){
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
