/*
 * Two sets of saved login details, c and p. hasLogined is true when either name is non-empty.
 */
package com.teldatro.bean;

import android.text.TextUtils;

public class UserBean {
    public String cName;
    public String cPassword;
    public String pName;
    public String pPassword;
    public boolean cIsSavePwd;
    public boolean pIsSavePwd;
    public boolean isCompanyLogin = true;

    public boolean hasLogined(){
        return !TextUtils.isEmpty(cName) || !TextUtils.isEmpty(pName);
    }
}
