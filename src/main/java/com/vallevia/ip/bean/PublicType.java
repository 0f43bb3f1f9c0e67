/*
 * Declares sixteen constants, and their listed order fixes each one's ordinal().
 */
package com.vallevia.ip.bean;

public enum PublicType {

    LOGIN,
    REGIST,
    FORGET,
    ABOUT,
    FEEDBACK,
    CANCELLATION,
    QUERYRECORD,
    PAYRECORD,
    ZIXUN,
    APIWEB,
    PRODUCTS,
    PHOTOVIEW,
    CLASSDETAIL,
    IPERROR,
    PERSONAL, NOTICE,
}
