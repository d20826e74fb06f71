/*
 * Endpoint URLs of the server API, each built by concatenating one host with a fixed path. Every
 * constant ends in '?', so callers append query parameters to it directly.
 */
package com.teldatro.data;

public class NetUrl {
    /**
     * The property is read once, when NetUrl is first loaded, and all URLs are fixed at that
     * moment. Setting the api.host system property later changes nothing. Without the property the
     * built-in default host is used.
     */
    private static final String MainHost = System.getProperty("api.host", "http://203.0.113.1:80");// 正式服务器, 系统属性 api.host 可改指



    public static final String UserRegister     = MainHost + "/api/Apptool/UserRegister?";//注册账号
    public static final String ChangePassword   = MainHost + "/api/Apptool/ChangePassword?";//修改密码
    public static final String UserLogin        = MainHost + "/api/Apptool/UserLogin?";//登陆
    public static final String VerificationCode = MainHost + "/api/Apptool/VerificationCode?";//发送验证码
    public static final String GetAlarm         = MainHost + "/api/Apptool/alarm?";// 获取报警记录
    public static final String ForgetPassWord   = MainHost + "/api/Apptool/ForgetPassWord?";// 忘记密码
    public static final String EditUser         = MainHost + "/api/Apptool/EditUser?";// 修改用户


    public static final String GetDeciceInfo = MainHost + "/api/Apptool/GetDeciceInfo?";// 获取设备信息


    public static final String UnitGet     = MainHost + "/api/Apptool/GetGroupInfoList?";// 获取单位列表
    public static final String AddGroup = MainHost + "/api/Apptool/AddGroup?";// 添加单位
    public static final String EditGroup = MainHost + "/api/Apptool/EditGroup?";// 修改单位
    public static final String DeleteGroup = MainHost + "/api/Apptool/DelGroup?";// 删除单位
    public static final String DeleteDevice = MainHost + "/api/Apptool/DelDevice?";// 删除设备
    public static final String EditDevice = MainHost + "/api/Apptool/Editdevice?";// 修改设备信息
    public static final String AddDevice = MainHost + "/api/Apptool/AddDevice?";// 增加设备
    public static final String AlarmHandle = MainHost + "/api/Apptool/AlarmHandle?";// 报警处理

}
