/*
 * Before each test, starts a GreenMail SMTP server with authentication disabled, at the host and
 * port named by system properties; it is stopped after each test. The crash test hands an
 * exception to the app's default handler and checks the log file that gets written. It then starts
 * the welcome screen and expects that log to arrive as a mail and the file to go away. A second
 * test stops the server before sending and expects the log to stay. The third mails feedback and
 * checks its subject and body.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.activity.login.WelcomeActivity;
import com.activity.main.ScanResultActivity;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.teldatro.mail.SendMail;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Crash report and feedback, mailed to GreenMail on this machine. */
public class MailTest extends Screens {
    private final GreenMail greenMail = new GreenMail(new ServerSetup(Integer.getInteger("mail.server.port"),
            System.getProperty("mail.server.host"), "smtp")).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
    /**
     * The crash log the tests read and watch, kept in the application's files directory.
     */
    private final File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs.txt");

    @Before
    public void startMailServer() {
        greenMail.start();
    }

    @After
    public void stopMailServer() {
        greenMail.stop();
    }

    /** An uncaught exception, handed to the handler the app installed as the JVM would. */
    private void crash() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    }

    /** A received mail's text, decoded from its transfer encoding. */
    private static String body(MimeMessage mail) throws Exception {
        try (InputStream in = MimeUtility.decode(mail.getRawInputStream(), mail.getEncoding())) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void crashIsLoggedAndMailedAtNextStart() throws Exception {
        Activity open = start(ScanResultActivity.class, new Intent()).get();
        crash();
        // The handler is expected to finish the open activity.
        assertTrue(open.isFinishing());
        String log = new String(Files.readAllBytes(logs.toPath()), "UTF-8");
        // The log's first line starts with Date: and its second with Version:, and the stack trace
        // follows them.
        assertTrue(log.startsWith("Date:") && log.split("\n")[1].startsWith("Version:"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));

        start(WelcomeActivity.class, new Intent());
        // The mail is sent when the welcome screen starts, not at the crash, so this waits up to
        // ten seconds for one message.
        assertTrue(greenMail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("Exception_Android_消防物联", mail.getSubject());
        assertTrue(body(mail).contains("IllegalStateException: boom"));
        // After a successful send the log file must disappear; waitFor polls for this while idling
        // the main looper.
        waitFor(() -> !logs.exists());
    }

    @Test
    public void crashLogStaysWhenTheMailFails() {
        crash();
        // With the server stopped before sendException, the send cannot reach it, so the log must
        // still exist afterwards.
        greenMail.stop();
        new SendMail(RuntimeEnvironment.getApplication()).sendException();
        assertTrue(logs.exists());
    }

    @Test
    public void feedbackIsMailedWithAppVersionPhoneAndText() throws Exception {
        // sendFeedback must return true, and the message is read straight away with no wait for it
        // to arrive.
        assertTrue(new SendMail(RuntimeEnvironment.getApplication()).sendFeedback("报警声音太小", "13500000000"));
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("建议反馈-消防物联(V1)", mail.getSubject());
        String body = body(mail);
        assertTrue(body.contains("13500000000") && body.contains("报警声音太小"));
    }
}
