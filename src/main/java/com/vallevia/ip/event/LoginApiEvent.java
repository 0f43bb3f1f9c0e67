package com.vallevia.ip.event;

/**
 * Api登录事件
 */
public class LoginApiEvent {
}
