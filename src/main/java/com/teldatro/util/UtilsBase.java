/*
 * Gathers device and app helpers: keyboard display, package version lookup, bitmap scaling,
 * install checks, screen metrics, a MAC address found through four fallback strategies, IPv4 and
 * IPv6 addresses, a signing-certificate check and two text summaries. getSimpleInfo and
 * getLocalInfo build header text from the other methods, and getLocalInfo pulls in getScreenInfo
 * and getMacAddress. Instances hold no state beyond the log tag, so CrashCollector creates a new
 * one for each crash.
 */
package com.teldatro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * @description 基础工具类
 */
public class UtilsBase {
    private final String TAG = getClass().getSimpleName();

    /**
     * 显示软键盘
     *
     * @param editText 目标输入框
     * @param context  上下文
     */
    public void showKeyboard(EditText editText, @NonNull Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // The boolean result is only logged, so the caller cannot tell whether the keyboard
            // appeared; without an InputMethodManager the call does nothing.
            boolean result = inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            LogSwitch.d(TAG, "keyboard is shown:" + result);
        }
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 返回版本名称
     */
    public String getVertionName(Context context) {
        String version;
        try {
            // Null is returned when the package lookup fails, so callers must handle a missing
            // name.
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            LogSwitch.e(TAG, e);
            version = null;
        }
        return version;
    }

    /**
     * 获取版本代码
     *
     * @param context 上下文
     * @return 返回版本代码，所有异常抛出则返回0
     */
    public int getVertionCode(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            LogSwitch.e(TAG, e);
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * 调整图片大小
     *
     * @param oldBitmap 原图
     * @param newWidth  新图宽度，高度随比例缩放
     * @return 返回缩放后的图片
     */
    public static Bitmap resizeBitmap(Bitmap oldBitmap, int newWidth) {
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        // One factor, newWidth divided by the original width, scales both axes, so the aspect
        // ratio holds: 200x100 with newWidth 50 gives 0.25 and a 50x25 result.
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 判断某个包名的应用是否安装
     *
     * @param context     上下文
     * @param packageName 目标应用包名
     * @return 如果包名有效且被安装则返回true,包名为空则返回false，所有异常为false
     */
    public boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // The package counts as installed only when getPackageInfo returns without
            // NameNotFoundException; that exception's trace is printed and the method returns
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 返回手机分辨率，如果不能获取返回空白字符串""
     *
     * @param context  上下文
     * @return 返回手机分辨率，不能获取则返回空白字符串""
     */
    public String getScreenInfo(Context context) {
        // px、density、dp
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        String screenInfo = "";
        if (wm != null) {
            // From API 17 the real metrics include the areas taken by system bars; older versions
            // fall back to getMetrics, which leaves them out.
            if (Build.VERSION.SDK_INT >= 17)
                wm.getDefaultDisplay().getRealMetrics(dm);
            else
                wm.getDefaultDisplay().getMetrics(dm);
            int widthPx = dm.widthPixels;
            int heightPx = dm.heightPixels;
            String pxStr = widthPx + "x" + heightPx;
            // The dp values divide pixels by the resource density and truncate: 1080x1920 at
            // density 3.0 gives PX:1080x1920\tDP:360x640\tdensity:3.0.
            float density = context.getResources().getDisplayMetrics().density;
            int widthDP = (int) (widthPx / density);
            int heightDP = (int) (heightPx / density);
            String dpStr = widthDP + "x" + heightDP;
            screenInfo = "PX:" + pxStr + "\tDP:" + dpStr + "\tdensity:" + density;
        }
        return screenInfo;
    }

    public int[] getScreenSizeByPx(Context context) {
        // px
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Index 0 holds the width and index 1 the height, in pixels; both stay 0 when no
        // WindowManager is available.
        int[] size = new int[2];
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= 17)
                wm.getDefaultDisplay().getRealMetrics(dm);
            else
                wm.getDefaultDisplay().getMetrics(dm);
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
        }
        return size;
    }

    /**
     * 返回MAC地址，某些机型不能获取
     *
     * @param context 上下文
     * @return 返回MAC地址，某些机型不能获取则返回null
     */
    public String getMacAddress(Context context) {
        String MacAdrress = null;
        try {
            // 方式1
            InetAddress ia = null;
            // Strategy 1 takes the first address across all interfaces that is not loopback and
            // whose text has no colon, which leaves out IPv6 forms. The labelled break leaves both
            // loops at once, so ia ends as that address or null.
            Enumeration<NetworkInterface> enums = NetworkInterface
                    .getNetworkInterfaces();
            network: while (enums.hasMoreElements()) {
                NetworkInterface nis = enums.nextElement();
                Enumeration<InetAddress> eunm = nis.getInetAddresses();
                while (eunm.hasMoreElements()) {
                    ia = eunm.nextElement();
                    if (ia.isLoopbackAddress() || ia.getHostAddress().contains(":")) {
                        ia = null;
                        continue;
                    }
                    break network;
                }
            }
            if (ia != null) {
                NetworkInterface nit = NetworkInterface.getByInetAddress(ia);
                byte[] buf = nit.getHardwareAddress();
                if (buf != null && buf.length > 0){
                    StringBuilder sb = new StringBuilder();
                    String hex;
                    for (int i = 0; i < buf.length; i++) {
                        if (i != 0) {
                            sb.append(':');
                        }
                        // Masking with 0xFF turns the signed byte into 0 to 255, and single digits
                        // get a leading zero. So byte -1 becomes ff and 10 becomes 0a, and the
                        // whole string is then upper-cased into a form like 0A:FF.
                        hex = Integer.toHexString(buf[i] & 0xFF);
                        if (hex.length() == 1) {
                            hex = '0' + hex;
                        }
                        sb.append(hex);
                    }
                    MacAdrress = sb.toString().toUpperCase(Locale.getDefault()).trim();
                }else
                    MacAdrress = null;
            } else
                MacAdrress = null;
        } catch (Exception ex) {
            LogSwitch.e(TAG, "getMacAddress", "方式1", ex);
            MacAdrress = null;
        }
        // Null, empty and 02:00:00:00:00:00 all count as no address here and in the later checks,
        // and the method moves on to the next strategy.
        if (MacAdrress == null || MacAdrress.length() == 0
                || MacAdrress.equals("02:00:00:00:00:00")) {
            // Strategy 2 reads the first line of eth0's address file and lower-cases it, unlike
            // the other strategies, which upper-case. An empty file gives a null line; the
            // exception this throws is caught and leaves the result null.
            try {
                // 方式2
                if (new File("/sys/class/net/eth0/address").exists()) {
                    try (BufferedReader bre = new BufferedReader(new FileReader(
                            "/sys/class/net/eth0/address"), 256)) {
                        String str = bre.readLine();
                        MacAdrress = str.toLowerCase(Locale.getDefault()).trim();
                    }
                }
            } catch (Exception ex) {
                LogSwitch.e(TAG, "getMacAddress", "方式2", ex);
                MacAdrress = null;
            }
        }
        if (MacAdrress != null && MacAdrress.length() != 0
                && !MacAdrress.equals("02:00:00:00:00:00")) {
            return MacAdrress;
        }
        // Strategy 3 runs cat in a separate process and joins its trimmed output lines. Destroying
        // the process in finally releases it whether or not reading succeeded.
        Process pp = null;
        try {
            // 方式3
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader stdInput = new LineNumberReader(ir);
            StringBuilder builder = new StringBuilder();
            String str;
            while ((str = stdInput.readLine()) != null) {
                builder.append(str.trim());
            }
            MacAdrress = builder.toString().toUpperCase(Locale.getDefault());
            ir.close();
            stdInput.close();
        } catch (Exception ex) {
            LogSwitch.e(TAG, "getMacAddress", "方式3", ex);
            MacAdrress = null;
        } finally {
            if (pp != null) pp.destroy();
        }
        if (MacAdrress != null && MacAdrress.length() != 0
                && !MacAdrress.equals("02:00:00:00:00:00")) {
            return MacAdrress;
        }
        // Strategy 4 formats the wlan0 hardware bytes as two upper-case hex digits each, for
        // example -1 as FF, then drops the trailing colon. If that interface has no hardware
        // address, the loop stops and the result from strategy 3 is returned unchanged, which may
        // be null, empty or the rejected value.
        try {
            // 方式4
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null)
                    break;
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0)
                    res1.deleteCharAt(res1.length() - 1);
                MacAdrress = res1.toString().toUpperCase(Locale.getDefault());
            }
        } catch (Exception ex) {
            LogSwitch.e(TAG, "getMacAddress", "方式4", ex);
        }
        return MacAdrress;
    }

    /**
     * 获取手机基本信息
     * <p/>
     * @param context
     *            上下文
     * @return 返回手机基本信息
     */
    public String getSimpleInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        String info = null;

        // Builds two newline-terminated lines: a local timestamp and the version code, which is 0
        // if the lookup fails. CrashCollector puts this text before the stack trace.
        info = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date()) + "\n";
        builder.append("Date:" + info);
        info = getVertionCode(context) + "\n";
        builder.append("Version:" + info);

        return builder.toString();
    }

    /**
     * 获取本地手机基本信息
     * <p/>
     * @param context
     *            上下文
     * @return 返回手机基本信息
     */
    public String getLocalInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        String info = null;
        info = "发送日期:"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date()) + "\n";
        builder.append(info);
        info = "软件包名:" + context.getPackageName() + "\n";
        builder.append(info);

        // The version name and code come from the same package lookup; if it throws, the version
        // line is left out and the rest of the report is still built.
        try {
            String pkName = context.getPackageName();
            info = "当前版本:"
                    + context.getPackageManager().getPackageInfo(pkName, 0).versionName
                    + "("
                    + context.getPackageManager().getPackageInfo(pkName, 0).versionCode
                    + ")\n";
            builder.append(info);
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
        info = "手机品牌:" + Build.BRAND + "\n";
        builder.append(info);
        info = "手机型号:" + Build.MODEL + "\n";
        builder.append(info);
        info = "屏幕大小:" + getScreenInfo(context) + "\n";
        builder.append(info);
        info = "系统版本:" + Build.VERSION.RELEASE;
        info += " (SDK:" + Build.VERSION.SDK_INT + ")\n";
        builder.append(info);
        // getMacAddress may start a shell process and may yield null, which is printed as the text
        // null.
        info = "物理地址:" + getMacAddress(context) + "\n";
        builder.append(info);
        info = "\n";
        builder.append(info);
        return builder.toString();
    }

    /**
     * 通过签名证书序列号检测签名是否正确
     *
     * @param context 上下文
     * @return 序列号匹配则返回true，否则返回false
     */
    public boolean isRightKey(Context context) {
        @SuppressLint("PackageManagerGetSignatures")
        List<PackageInfo> packagesHolding = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        // Scans every installed package, with signatures, to find this app's own entry. It parses
        // that entry's first signature as an X.509 certificate and compares the decimal serial
        // number with a fixed value. A parse error is logged and the scan continues, and the
        // method returns false when nothing matches.
        for (PackageInfo ob : packagesHolding) {
            if (!ob.packageName.equals(context.getPackageName()))
                continue;
            try {
                CertificateFactory cf = CertificateFactory
                        .getInstance("X.509");
                ByteArrayInputStream bis = new ByteArrayInputStream(
                        ob.signatures[0].toByteArray());
                X509Certificate cert = (X509Certificate) cf
                        .generateCertificate(bis);
                bis.close();
                if (cert.getSerialNumber().toString().trim().equals("480381536")) {
                    return true;
                }
            } catch (Exception e) {
                LogSwitch.e(TAG, "isRightKey", e);
            }
        }
        return false;
    }

    public String[] getLocalIP() {
        String[] ip = new String[2];
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
        // Every address on every interface is visited, loopback included, and each later match
        // overwrites the earlier one. So index 0 ends with the last IPv4 address and index 1 with
        // the last IPv6 address seen; either is null when none exists, and both are null if
        // listing the interfaces fails.
        while (interfaces != null && interfaces.hasMoreElements()) {
            NetworkInterface nif = interfaces.nextElement();
            Enumeration<InetAddress> addresses = nif.getInetAddresses();
            while (addresses.hasMoreElements()) {
                InetAddress inetAddress = addresses.nextElement();
                if (inetAddress instanceof Inet4Address) { // IPV4
                    ip[0] = inetAddress.getHostAddress();
                } else if (inetAddress instanceof Inet6Address) { // IPV6
                    ip[1] = inetAddress.getHostAddress();
                }
            }
        }
        return ip;
    }
}
