/*
 * Message carrying a command code with an optional int and string payload, plus three Page_*
 * constants. The constructors set only cmd, iMsg and sMsg, so type stays 0 unless it is assigned
 * afterwards.
 */
package com.teldatro.bean;

public class EventBean {
    public static final int Page_Unit_Changed = 1;
    public static final int Page_Device_Changed = 2;
    public static final int Page_Device_UserChanged = 3;
    public int type;
    public int cmd;
    public int iMsg;
    public String sMsg;

    public EventBean(int cmd){
        this.cmd = cmd;
    }
    public EventBean(int cmd,int iMsg){
        this.cmd = cmd;
        this.iMsg = iMsg;
    }
    public EventBean(int cmd,String sMsg){
        this.cmd = cmd;
        this.sMsg = sMsg;
    }
    public EventBean(int cmd,int iMsg,String sMsg){
        this.cmd = cmd;
        this.iMsg = iMsg;
        this.sMsg = sMsg;
    }
}
