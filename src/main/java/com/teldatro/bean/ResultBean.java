package com.teldatro.bean;

public class ResultBean {
    public int flag;
    public String msg;
    public String obj;
}
