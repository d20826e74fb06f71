/*
 * Constant names shared across the app: keys for local storage entries, keys for Intent extras,
 * and a request delay value, with no state.
 */
package com.teldatro.data;

public class Keys {
    // 本地标识名
    public static final String Local_LastLogin = "Local_LastLogin";// 上次登录保存信息
    public static final String Local_UserCompany = "Local_UserCompany";// 公司部门
    public static final String Local_UserVehicle = "Local_UserVehicle";// 人员部门

    // =====================
    public static final int Delay_Request = 5000; // 延时请求

    // intent标识符
    public static final String Intent_CMD = "Intent_CMD";// 接口命令
    public static final String Intent_Data = "Intent_Data";// 要传递的数据
    public static final String Intent_AddDev = "Intent_AddDev";// 来源，1单位下的增加，2领保单位下增加
}
