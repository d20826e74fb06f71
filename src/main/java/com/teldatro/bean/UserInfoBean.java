/*
 * Plain public fields for one user account: its identity, parent account, role, contact details
 * and company names, with no logic.
 */
package com.teldatro.bean;

public class UserInfoBean {
    public int userId;
    public String userName;
    public int parentId;
    public String parentName;
    public String company; // 公司名称
    public String name;
    public String phone; // 联系电话
    public int userType;
    public int roleId;
    public String roleVal;
    public String updateTime;
    public String passWord;
    public String mark;
    public String loginmode;

    public String netcompany;
    public String repaircompany;
}
