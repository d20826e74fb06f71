/*
 * Holds the server, login, addresses and text of one outgoing mail in plain fields that callers
 * fill through setters. getProperties turns the server part into a new java.util.Properties under
 * the mail.smtp.host, mail.smtp.port and mail.smtp.auth keys, the names JavaMail reads. Host and
 * port have no getters, so getProperties is the only way they leave the bean.
 */
package com.teldatro.mail;

import java.util.Properties;

/**
 * 邮件信息; 服务器地址和端口可由系统属性 mail.server.host / mail.server.port 改指
 */
public class MailBean {
    private String mailServerHost;
    private String mailServerPort;
    /**
     * Whether the server needs a login. It is only copied into mail.smtp.auth; userName and
     * userPwd are kept separately for the caller.
     */
    private boolean validate;
    private String fromAddress;
    private String toAddress;
    private String userName;
    private String userPwd;
    private String mailTheme;
    private String mailContent;

    /**
     * Builds a fresh Properties on each call, so setter calls made later do not change a set
     * already returned. System properties win over the fields: with mailServerPort "25" and
     * -Dmail.server.port=465 the result holds 465. Each of host and port must come from one source
     * or the other, because Properties is a Hashtable and put throws NullPointerException on a
     * null value.
     */
    public Properties getProperties() {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", System.getProperty("mail.server.host", mailServerHost));
        properties.put("mail.smtp.port", System.getProperty("mail.server.port", mailServerPort));
        // Stored as the text "true" or "false" because Properties.getProperty returns only String
        // values, so a Boolean would not be seen there.
        properties.put("mail.smtp.auth", validate ? "true" : "false");
        return properties;
    }

    public void setMailServerHost(String mailServerHost) {
        this.mailServerHost = mailServerHost;
    }

    public void setMailServerPort(String mailServerPort) {
        this.mailServerPort = mailServerPort;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getMailTheme() {
        return mailTheme;
    }

    public void setMailTheme(String mailTheme) {
        this.mailTheme = mailTheme;
    }

    public String getMailContent() {
        return mailContent;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
    }
}
