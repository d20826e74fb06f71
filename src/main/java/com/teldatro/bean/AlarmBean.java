package com.teldatro.bean;

// Field names match the JSON keys used for deserialization
public class AlarmBean {
    public String a;
    public String ads;
    public String b;
    public String c;
    public String d;
    public String deviceId;
    public String deviceName;
    public String e;
    public String f;
    public String gi;
    public String gn;
    public int id;
    public String t;
}
