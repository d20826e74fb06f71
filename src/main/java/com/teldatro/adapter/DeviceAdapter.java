/*
 * Shows devices in a RecyclerView, one row per DeviceBean, with change and delete actions on each
 * row. Each bind copies the device's info into its row and adds a pressure reading to the type
 * text for water-pressure devices. It also shows or hides the online status block according to the
 * flag set by showDeviceStatus. Taps on the change and delete views go to the matching method of
 * the listener registered with setOnClickListener.
 */
package com.teldatro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiuyun.iot.R;
import com.teldatro.bean.DeviceBean;
import com.teldatro.widget.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ClassifyHolder> {

    private Context context;
    private List<DeviceBean> listData;

    public DeviceAdapter(Context context, List<DeviceBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        DeviceBean deviceBean = listData.get(position);
        holder.tvCompanyName.setText(deviceBean.deviceInfo.groupName);
        holder.tvDeviceName.setText(deviceBean.deviceInfo.deviceName);
        holder.tvDeviceType.setText(deviceBean.deviceInfo.deviceType);
        // Only this device type gets a reading. Every other type keeps the plain type text set
        // above, and so does this type when the pressure data is absent or 0.
        if (deviceBean.deviceInfo.deviceType.equals("水压设备")) {
            if (deviceBean.pressureDevice != null && deviceBean.pressureDevice.pressure != 0) {
                // Float division keeps the fraction, and the result is printed with two decimals
                // in MPA: 1250 becomes 1.25 and the row reads type(1.25MPA), while 500 becomes
                // 0.50.
                float pressure = ((float) deviceBean.pressureDevice.pressure) / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                holder.tvDeviceType.setText(deviceBean.deviceInfo.deviceType + "(" + decimalFormat.format(pressure) + "MPA)");
            }
        }
        // The block is hidden with GONE, so it takes no space; the status text is only set while
        // the block is shown.
        if (isShowDeviceStatus) {
            holder.layoutDeviceStatus.setVisibility(View.VISIBLE);
            // An onLine of 0 shows the offline label; any other value shows online.
            holder.tvDeviceStatus.setText(deviceBean.onLine == 0 ? "离线" : "在线");
        } else {
            holder.layoutDeviceStatus.setVisibility(View.GONE);
        }
        holder.tvDeviceNo.setText(deviceBean.deviceInfo.deviceId);
        holder.tvInstallAddress.setText(deviceBean.deviceInfo.installAddress);
        // Both listeners are replaced on every bind, so a recycled row reports the device it now
        // shows, with the position captured at bind time. With no listener registered, a tap does
        // nothing.
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.clickChange(deviceBean, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.clickDelete(deviceBean, position);
                }
            }
        });
    }

    /**
     * Read only in onBindViewHolder, so a change affects rows bound afterwards; rows already on
     * screen keep their state until they are rebound.
     */
    private boolean isShowDeviceStatus;

    public void showDeviceStatus(boolean isShowDeviceStatus) {
        this.isShowDeviceStatus = isShowDeviceStatus;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ClassifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_device_textview_companyname)
        TextView tvCompanyName;
        @BindView(R.id.item_device_textview_devicename)
        TextView tvDeviceName;
        @BindView(R.id.item_device_textview_devicetype)
        TextView tvDeviceType;
        @BindView(R.id.item_device_layout_devicestatus)
        LinearLayout layoutDeviceStatus;
        @BindView(R.id.item_device_textview_devicestatus)
        TextView tvDeviceStatus;
        @BindView(R.id.item_device_textview_deviceno)
        TextView tvDeviceNo;
        @BindView(R.id.item_device_textview_installaddress)
        TextView tvInstallAddress;
        @BindView(R.id.item_device_textview_change)
        TextView tvChange;
        @BindView(R.id.item_device_textview_delete)
        TextView tvDelete;

        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
        }
    }

    public interface OnClickListener {
        void clickChange(DeviceBean deviceBean, int position);

        void clickDelete(DeviceBean deviceBean, int position);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
