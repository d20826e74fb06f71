/*
 * Envelope of a server reply with flag, msg and obj. obj is kept as a string, so any payload
 * inside it needs a separate parse by the caller.
 */
package com.teldatro.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class ResultBean {
    public int flag;
    public String msg;
    public String obj;

    /**
     * 解析服务器的回复; 没有回复、空回复或不是JSON(如出错页面)时返回null
     */
    public static ResultBean parse(Object body) {
        try {
            return body == null ? null : JSON.parseObject(body.toString(), ResultBean.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
