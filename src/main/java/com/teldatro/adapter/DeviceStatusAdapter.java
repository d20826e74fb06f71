/*
 * Shows a read-only list of devices in a RecyclerView, with each device's online status always
 * visible. Each bind copies the device's info into its row, adds a pressure reading to the type
 * text for water-pressure devices, and sets the status text. Rows have no click handling.
 */
package com.teldatro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiuyun.iot.R;
import com.teldatro.bean.DeviceBean;
import com.teldatro.widget.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class DeviceStatusAdapter extends RecyclerView.Adapter<DeviceStatusAdapter.ClassifyHolder> {

    private Context context;
    /**
     * Stored by reference, so getItemCount and each bind follow the caller's list as it is at that
     * moment.
     */
    private List<DeviceBean> listData;

    public DeviceStatusAdapter(Context context, List<DeviceBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_devicestatus, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        DeviceBean deviceBean = listData.get(position);
        holder.tvCompanyName.setText(deviceBean.deviceInfo.groupName);
        holder.tvDeviceName.setText(deviceBean.deviceInfo.deviceName);
        holder.tvDeviceType.setText(deviceBean.deviceInfo.deviceType);
        // Other device types keep the plain type text set above, and so does this type when it has
        // no pressure data or a pressure of 0.
        if (deviceBean.deviceInfo.deviceType.equals("水压设备")) {
            if (deviceBean.pressureDevice != null && deviceBean.pressureDevice.pressure != 0) {
                // Float division by 1000 followed by two-decimal formatting: a raw 2000 shows as
                // type(2.00MPA), and 1500 as type(1.50MPA).
                float pressure = ((float) deviceBean.pressureDevice.pressure) / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                holder.tvDeviceType.setText(deviceBean.deviceInfo.deviceType + "(" + decimalFormat.format(pressure) + "MPA)");
            }
        }
        holder.tvDeviceNo.setText(deviceBean.deviceInfo.deviceId);
        holder.tvInstallAddress.setText(deviceBean.deviceInfo.installAddress);
        // An onLine of 0 means offline; any other value shows online.
        holder.tvStatus.setText(deviceBean.onLine == 0 ? "离线" : "在线");
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ClassifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_devicestatus_textview_companyname)
        TextView tvCompanyName;
        @BindView(R.id.item_devicestatus_textview_devicename)
        TextView tvDeviceName;
        @BindView(R.id.item_devicestatus_textview_devicetype)
        TextView tvDeviceType;
        @BindView(R.id.item_devicestatus_textview_deviceno)
        TextView tvDeviceNo;
        @BindView(R.id.item_devicestatus_textview_installaddress)
        TextView tvInstallAddress;
        @BindView(R.id.item_devicestatus_textview_status)
        TextView tvStatus;

        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
        }
    }
}
