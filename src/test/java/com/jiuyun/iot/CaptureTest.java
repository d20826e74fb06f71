package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.activity.main.AddDeviceActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldatro.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class CaptureTest extends Screens {
    static final int W = 320, H = 240;

    /** An NV21 preview frame (W x H) that shows the QR code of {@code text}. */
    static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, H, H);
        byte[] data = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                data[y * W + x] = (byte) (x < H && matrix.get(x, y) ? 0 : 255);
        return data;
    }

    /** Opens the scanner with the camera allowed and feeds it one frame. */
    static CaptureActivity scan(byte[] frame) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Screens.start(CaptureActivity.class, new Intent()).get();
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
        return capture;
    }

    @Test
    public void decodedFrameOpensAddDeviceWithItsText() throws Exception {
        CaptureActivity capture = scan(frame("IMEI=861234567890123&ICCID=8986"));
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IMEI=861234567890123&ICCID=8986", next.getStringExtra("Intent_Data"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void frameWithoutCodeKeepsScanning() {
        CaptureActivity capture = scan(new byte[W * H * 3 / 2]);
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertTrue(!capture.isFinishing());
    }
}
