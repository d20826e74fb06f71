/*
 * Splash screen that runs SendMail.sendException on a background thread and immediately posts a
 * message that opens LoginActivity and finishes. If it pauses first, the pending message is
 * dropped and it just finishes.
 */
package com.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jiuyun.iot.R;
import com.teldatro.mail.SendMail;
import com.teldatro.widget.BaseActivity;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends BaseActivity {
    private final int Flag_Finish = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending message keeps the handler from opening LoginActivity after this
        // screen has been left.
        handler.removeMessages(Flag_Finish);
        // 结束Activity
        this.finish();
    }

    @Override
    protected void initWidget() {
        // 启动发送异常信息的线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so sendException can block without freezing the UI.
                SendMail sendMail = new SendMail(context);
                sendMail.sendException();
            }
        }).start();
    }

    @Override
    protected void initData() {
        // 进入登录界面
        handler.sendEmptyMessageDelayed(Flag_Finish, 0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_Finish:
                    // 进入登录界面
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
