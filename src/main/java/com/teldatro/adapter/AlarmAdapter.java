/*
 * Shows alarms in a RecyclerView, one row per AlarmBean in the list given at construction. Rows
 * are inflated and wired through ClassifyHolder. Each bind copies the alarm's fields into its row
 * and picks a confirmed or pending label. Tapping that label passes the alarm and its position to
 * the listener registered with setOnClickListener, if one is set when the tap happens.
 */
package com.teldatro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiuyun.iot.R;
import com.teldatro.bean.AlarmBean;
import com.teldatro.widget.ViewReset;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ClassifyHolder> {

    private Context context;
    /**
     * Stored by reference, so getItemCount and each bind follow the caller's list as it is at that
     * moment.
     */
    private List<AlarmBean> listData;

    public AlarmAdapter(Context context, List<AlarmBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        AlarmBean alarmBean = listData.get(position);
        holder.tvCompanyName.setText(alarmBean.gn);
        holder.tvDeviceName.setText(alarmBean.deviceName);
        holder.tvAlarmType.setText(alarmBean.c);
        holder.tvAlarmDate.setText(alarmBean.t);
        // an alarm counts as confirmed only when all three handling fields are filled
        boolean isConfirm = false;
        // TextUtils.isEmpty is true for both null and "", so a missing field and a blank one both
        // leave the row pending.
        if (!TextUtils.isEmpty(alarmBean.d) && !TextUtils.isEmpty(alarmBean.e) && !TextUtils.isEmpty(alarmBean.f)) {
            isConfirm = true;
        }
        holder.tvComfirm.setText(isConfirm ? "已确认" : "待确认");
        // A new listener is set on every bind, so a recycled row reports the alarm it now shows;
        // position is the value captured at bind time.
        holder.tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so one registered after binding still
                // gets taps; with none registered the tap does nothing.
                if (onClickListener != null) {
                    onClickListener.handle(alarmBean, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ClassifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_alarm_textview_companyname)
        TextView tvCompanyName;
        @BindView(R.id.item_alarm_textview_devicename)
        TextView tvDeviceName;
        @BindView(R.id.item_alarm_textview_alarmtype)
        TextView tvAlarmType;
        @BindView(R.id.item_alarm_textview_alarmdate)
        TextView tvAlarmDate;
        @BindView(R.id.item_alarm_textview_confirm)
        TextView tvComfirm;

        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
            // tvComfirm is not cleared here because every bind sets its text.
            tvCompanyName.setText("");
            tvDeviceName.setText("");
            tvAlarmType.setText("");
            tvAlarmDate.setText("");
        }
    }

    public interface OnClickListener {
        void handle(AlarmBean alarmBean, int position);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
