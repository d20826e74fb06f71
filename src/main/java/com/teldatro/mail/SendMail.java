/*
 * Sends plain-text email over SMTP: either the stored error logs, prefixed with local info, or a
 * user feedback message with a contact number. Both paths fill a MailBean with server, account and
 * addresses and pass it to sendTextMail, which builds a JavaMail session and message and reports
 * success as a boolean. sendException deletes the log file only after a successful send. The
 * constructor also installs StrictMode policies.
 */
package com.teldatro.mail;

import android.content.Context;
import android.os.StrictMode;

import com.jiuyun.iot.R;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.LogsFile;
import com.teldatro.util.UtilsBase;

import java.util.Date;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendMail
{
    private final Context context;
    private final String TAG;

    public SendMail(Context context)
    {
        // The thread policy covers only the constructing thread and, with no penalty set, only
        // logs violations; the VM policy applies to the whole process and kills it when a leaked
        // SQLite object is detected.
        StrictMode.ThreadPolicy.Builder builder=new StrictMode.ThreadPolicy.Builder();

        builder.detectDiskReads();
        builder.detectDiskWrites();
        builder.detectNetwork();

        StrictMode.setThreadPolicy(builder.build());

        StrictMode.VmPolicy.Builder vmBuilder=new StrictMode.VmPolicy.Builder();
        vmBuilder.detectLeakedSqlLiteObjects();
        vmBuilder.penaltyDeath();
        StrictMode.setVmPolicy(vmBuilder.build());

        TAG=getClass().getSimpleName();
        this.context=context;
    }

    public void sendException()
    {
        MailBean mailBean=makeMail();
        if (mailBean==null)
        {
            LogSwitch.i(TAG,"没有错误日志发送!");
        }
        else
        {
            // Logs stay on disk when sending fails, so the next call tries to send them again.
            if (sendTextMail(mailBean))
            {
                new LogsFile(context).deleteLogs();
                LogSwitch.i(TAG,"已删除错误日志文件!");
            }
            else
            {
                LogSwitch.i(TAG,"错误日志发送失败!");
            }
        }
    }

    public boolean sendFeedback(String feedbackContents,String phoneNumber)
    {
        MailBean mailBean=new MailBean();

        mailBean.setMailServerHost("smtp.163.com");
        mailBean.setMailServerPort("25");
        mailBean.setValidate(true);

        mailBean.setToAddress("receiver@mail.example");//收件人
        mailBean.setUserName("YOUR_MAIL_USER");
        mailBean.setUserPwd("YOUR_MAIL_PASSWORD");
        mailBean.setFromAddress("sender@mail.example");

        // The subject joins a fixed prefix, the app name and the version code from UtilsBase, so
        // version 12 ends the subject with (V12).
        mailBean.setMailTheme("建议反馈-"+context.getResources().getString(R.string.app_name)+"(V"+new UtilsBase().getVertionCode(context)+")");//邮件类型-应用名-应用的版本号

        mailBean.setMailContent("\n联系方式:"+phoneNumber+"\n反馈内容:"+feedbackContents);

        // Blocks until the SMTP exchange finishes, and any failure comes back as false rather than
        // being thrown.
        return sendTextMail(mailBean);
    }

    private MailBean makeMail()
    {
        MailBean mailBean=new MailBean();
        mailBean.setMailServerHost("smtp.163.com");
        mailBean.setMailServerPort("25");
        mailBean.setValidate(true);

        mailBean.setToAddress("receiver@mail.example");//收件人
        mailBean.setUserName("YOUR_MAIL_USER");
        mailBean.setUserPwd("YOUR_MAIL_PASSWORD");
        mailBean.setFromAddress("sender@mail.example");

        mailBean.setMailTheme("Exception_Android_"+context.getResources().getString(R.string.app_name));//错误发送的方式-应用名

        String text=new LogsFile(context).readLogs();
        // A null read means there are no logs, and the null return tells sendException to skip
        // sending.
        if (text!=null)
        {
            String localInfo=new UtilsBase().getLocalInfo(context);
            mailBean.setMailContent(localInfo+text);
        return mailBean;
        }
        else return null;
    }

    /**
     * Hands JavaMail the bean's user name and password when the session authenticates.
     */
    private class VerifyAccount extends Authenticator
    {
        private String userName = null;
        private String userPwd = null;

        //初始化邮件发送者的用户名和密码
        private VerifyAccount(String strUserName, String strUserPwd)
        {
            this.userName = strUserName;
            this.userPwd = strUserPwd;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
            return new PasswordAuthentication(userName, userPwd);
        }
    }

    private boolean sendTextMail(MailBean mailBean)
    {
        VerifyAccount verifyAccount;
        Session sessionSendEmail;
        if (mailBean.isValidate())
        {
            verifyAccount=new VerifyAccount(mailBean.getUserName(),mailBean.getUserPwd());
            // getDefaultInstance creates one process-wide session on its first call and returns
            // that same session afterwards, so properties and authenticators from later beans are
            // not applied to it.
            sessionSendEmail=Session.getDefaultInstance(mailBean.getProperties(),verifyAccount);
        }
        else sessionSendEmail=Session.getDefaultInstance(mailBean.getProperties(),null);

        try
        {
            Message mailMessage=new MimeMessage(sessionSendEmail);
            Address from=new InternetAddress(mailBean.getFromAddress());
            mailMessage.setFrom(from);

            Address to=new InternetAddress(mailBean.getToAddress());
            mailMessage.setRecipient(Message.RecipientType.TO,to);
            mailMessage.setSubject(mailBean.getMailTheme());

            mailMessage.setSentDate(new Date());

            mailMessage.setText(mailBean.getMailContent());

            Transport.send(mailMessage);
            return true;
        }
        catch (Exception e)
        {
            // Address parsing and transport errors alike land here; the cause is only logged and
            // the caller sees false.
            LogSwitch.e(TAG,"sendTextMail",e);
            return false;
        }
    }

}
