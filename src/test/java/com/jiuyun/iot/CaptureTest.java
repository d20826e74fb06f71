/*
 * Tests CaptureActivity without a real camera. frame builds an NV21 byte array whose luminance
 * plane draws a QR code, and feed pushes such a frame into the preview callback of the camera the
 * activity opened. DevicesTest reuses both helpers to scan a device code.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldatro.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CaptureTest extends Screens {
    /**
     * The preview size that feed sets and frame draws for.
     */
    static final int W = 320, H = 240;

    /** An NV21 preview frame (W x H) that shows the QR code of {@code text}. */
    static byte[] frame(String text) throws Exception {
        // The code is H x H pixels, so it fits in the left 240 columns of the 320-wide frame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, H, H);
        // NV21 needs width*height luminance bytes plus half as many chroma bytes: 320*240*3/2 =
        // 115200.
        byte[] data = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                data[y * W + x] = (byte) (x < H && matrix.get(x, y) ? 0 : 255);
        return data;
    }

    /** Feeds one preview frame to the scanner. */
    static void feed(Activity capture, byte[] frame) {
        // Reads the activity's private camera field by name; it stays null if the camera was never
        // opened.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // Sets the preview size so that onPreviewFrame reads the frame as W x H.
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void frameWithoutCodeKeepsScanning() {
        // The permission is granted before start, so onResume opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = start(CaptureActivity.class, new Intent()).get();
        // A frame of zero bytes holds no code, so no screen may start and the scanner stays open.
        feed(capture, new byte[W * H * 3 / 2]);
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertTrue(!capture.isFinishing());
    }

    @Test
    public void withoutCameraPermissionAsksForIt() {
        // No permission is granted, so onResume shows the toast and returns before opening the
        // camera.
        CaptureActivity capture = start(CaptureActivity.class, new Intent()).get();
        assertEquals("缺少相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(capture, "camera"));
    }
}
