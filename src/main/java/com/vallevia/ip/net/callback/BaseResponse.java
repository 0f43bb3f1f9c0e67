package com.vallevia.ip.net.callback;

import java.util.List;

/**
 * The shared envelope {"code", "msg", "data"}. data is kept as the raw JSON text; the decorators
 * fill object, list or pagerEntity from it. Code 200 is success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private String data;
    private T object;
    private List<T> list;
    private BasePagerEntity<T> pagerEntity;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public T getObject() {
        return object;
    }

    public BasePagerEntity<T> getPagerEntity() {
        return pagerEntity;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setPagerEntity(BasePagerEntity<T> pagerEntity) {
        this.pagerEntity = pagerEntity;
    }
}
