/*
 * Shows the scan result screen; its only wired action is the back control, which closes the
 * activity.
 */
package com.activity.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.jiuyun.iot.R;
import com.teldatro.widget.BaseActivity;

/**
 * 扫描结果
 */
public class ScanResultActivity extends BaseActivity {

    /**
     * Public request code with value 0x11, that is 17.
     */
    public static final int REQUEST_SCAN_QRCODE = 0x11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.activity_scan_imageview_back)
    public void onClick(LinearLayout v) {
        switch (v.getId()) {
            case R.id.activity_scan_imageview_back:
                finish();
                break;
        }
    }

    private void scanQRCode() {

    }
}
