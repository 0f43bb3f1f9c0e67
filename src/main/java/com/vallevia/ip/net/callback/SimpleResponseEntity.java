package com.vallevia.ip.net.callback;

/**
 * The envelope of calls without a payload: only code and msg are read. Code 200 is success.
 */
public class SimpleResponseEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
