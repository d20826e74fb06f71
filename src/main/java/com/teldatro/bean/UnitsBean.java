package com.teldatro.bean;

public class UnitsBean {
    public int groupId;// 编号
    public int parentGroupId;// 父级目录编号
    public String groupName;// 名称
    public String contact1="";// 联系人1
    public String contact2="";// 联系人2
    public String phone1="";// 联系电话1
    public String phone2="";// 联系电话2
    public String address;// 位置
    public String maintain;// 维保单位
    public int userId;// 添加者的id
    public int count;// 拥有的设备数量
    public String grade;// 设备栓数量
    public String mark;// 备注
}
