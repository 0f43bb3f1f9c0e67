/*
 * Event that carries a captcha type string and its content; both fields are public and settable,
 * and neither is checked for null.
 */
package com.vallevia.ip.event;

public class CaptchaEvent {

    public String type;
    public String content;

    public CaptchaEvent(String type, String content){
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
