/*
 * Holds four int counters, num, max_num, querySum and ipCount, each reading 0 until its setter
 * runs; the class makes no check or calculation between num and max_num or any other pair.
 */
package com.vallevia.ip.bean;

public class SearchCountBean {
    private int num;
    private int max_num;
    private int querySum;
    private int ipCount;

    public int getIpCount() {
        return ipCount;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getNum() {
        return num;
    }

    public int getQuerySum() {
        return querySum;
    }

    public void setIpCount(int ipCount) {
        this.ipCount = ipCount;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setQuerySum(int querySum) {
        this.querySum = querySum;
    }
}
