/*
 * Plain data holder for one device: its type code, online flag, battery and time, plus nested
 * objects for registration details and for smoke-type or pressure-type status. It has no logic.
 */
package com.teldatro.bean;

public class DeviceBean {
    public int type;// 1.液压，5烟温感
    public int onLine;// 0不在线  1在线
    public String battery;
    public String time;

    public SmokesDeviceBean smokesDevice;
    public PressureDeviceBean pressureDevice;

    public DeviceInfoBean deviceInfo;
    /**
     * These nested classes are inner, not static, so creating one with new needs an enclosing
     * DeviceBean instance.
     */
    public class DeviceInfoBean{
        public int id;
        public String deviceId;
        public String groupId;
        public String groupName;
        public String deviceName;
        public String phone;
        public String deviceType;
        public String deviceKey;
        public String model;
        public String webPass;
        public String installAddress;
        public String useTime;
        public String heartbeat;
        public String producer;
        public String installPhone;
        public String installPerson;
        public String installPicture;
        public String maintain;
        public String batch;
        public String productModel;
    }

    public class SmokesDeviceBean{
        public int batteryState;// 0正常  1低压
        public int dismantleState;// 0正常  1报警
        public int alarmState;
    }
    public class PressureDeviceBean{
        public int batteryState;// 0正常  1低压
        public int pressure;
        public int alarmState;
    }
}
