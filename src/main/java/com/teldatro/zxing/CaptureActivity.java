/*
 * Shows a full-screen camera preview and runs every preview frame through ZXing's
 * MultiFormatReader until one frame decodes. It then opens AddDeviceActivity with the decoded text
 * and finishes. The camera field is opened in onResume, once camera permission is granted, and
 * released in onPause; surfaceCreated and the preview callback depend on that order.
 */
package com.teldatro.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.activity.main.AddDeviceActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teldatro.data.Keys;
import com.teldatro.util.LogSwitch;
import com.teldatro.widget.ToastUtil;

import java.io.IOException;

/**
 * 扫描二维码: 后置摄像头预览, 解出的第一条文字交给添加设备页面
 */
public class CaptureActivity extends FragmentActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final String TAG = getClass().getSimpleName();
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set on the first successful decode, so frames still arriving before finish takes effect
     * cannot start a second screen.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission, this only asks for it and returns, leaving camera null so that
        // onPause and surfaceCreated skip it. The permission dialog pauses this activity, so the
        // next onResume runs this check again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(this, "缺少相机权限");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none. The NullPointerException that follows lands in the catch below.
            camera = Camera.open();
            // The surface may not exist yet on the first resume, so surfaceCreated sets the
            // display again once it does.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            LogSwitch.e(TAG, "openCamera", e);
            ToastUtil.show(this, "无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before the preview stops and the camera is released, so no
            // frame reaches onPreviewFrame after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the luminance plane is read: the first width*height bytes of an NV21 frame. The
        // crop covers the whole frame and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decode throws when a frame holds no readable code; the catch treats that the same
            // way as any other decoding error.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra(Keys.Intent_Data, result.getText());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // 此帧没有二维码, 等下一帧
        } finally {
            // Runs after every attempt, success or not, so no reader state carries over to the
            // next frame.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Does nothing unless onResume has already opened the camera.
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            LogSwitch.e(TAG, e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
