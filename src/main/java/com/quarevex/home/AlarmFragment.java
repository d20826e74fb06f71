/*
 * Loads the last thirty days of alarms for the logged-in user and keeps the full result in
 * listCache. A filtered copy sits in listData, which the RecyclerView shows. getAlarmInfo sends
 * the request with OkHttp, and its callbacks post the body, or an empty message, to handler. The
 * handler parses the result, refills listCache and calls filterAlarm. filterAlarm narrows the list
 * by the selected tab, then by the unit and status chosen in FilterAlarmDialog, and redraws it.
 * initData must run before getAlarmInfo, because the request reads beanUser.
 */
package com.quarevex.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.activity.login.HandleAlarmActivity;
import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.adapter.AlarmAdapter;
import com.teldatro.bean.AlarmBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.dialog.FilterAlarmDialog;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AlarmFragment extends BaseFragment {
    @BindView(R.id.fragment_alarminfo_textview_status)
    TextView tvStatus;
    @BindView(R.id.fragment_alarminfo_textview_noalarminfo)
    TextView tvNoAlarmInfo;
    @BindView(R.id.fragment_alarminfo_recyclerview)
    RecyclerView rvAlarm;

    private final int Flag_AlarmInfo = 1;

    private UserInfoBean beanUser;
    /**
     * listCache holds every alarm from the last response, and listData is the filtered view of it.
     * listData is the same list object handed to AlarmAdapter, so outside initData it is only
     * cleared and refilled, never reassigned.
     */
    private List<AlarmBean> listData, listCache;
    /**
     * These are the current filters, and null means no filter. lastTab is compared with each
     * alarm's b, lastUnit with gn, and lastStatus selects on whether f is empty.
     */
    private String lastUnit, lastStatus, lastTab;
    private FilterAlarmDialog dialogFilterAlarm;

    private LinearLayout lastSelectedTab;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the screen is gone; without this check, getString and
            // the view updates below would run against a detached fragment.
            if (getActivity() == null || getActivity().getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_AlarmInfo:
                    ResultBean rb = ResultBean.parse(msg.obj);
                    if (rb == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (rb.flag != 1) {
                            remindDialog.showErrorLoadResult(rb.msg);
                        } else {
                            remindDialog.dismiss();
                            listData.clear();
                            listCache.clear();
                            // The cache is refilled from the parsed array before filtering, so
                            // later tab or filter changes work on local data without a new
                            // request.
                            listData.addAll(JSON.parseArray(rb.obj, AlarmBean.class));
                            listCache.addAll(listData);
                            // The empty-state label follows the unfiltered count, so it stays
                            // hidden when alarms exist but the current filter removes them all.
                            tvNoAlarmInfo.setVisibility(listCache.size() == 0 ? View.VISIBLE : View.GONE);
                            filterAlarm();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        return inflater.inflate(R.layout.fragment_alarminfo, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getAlarmInfo();
    }

    @Override
    protected void initWidget(View view) {
        lastSelectedTab = view.findViewById(R.id.fragment_alarminfo_layout_alarm_all);
        lastSelectedTab.setSelected(true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initData() {
        // The last-login marker picks the stored profile: "0" reads the company user, and any
        // other value reads the vehicle user.
        beanUser = preferences.readFromPreferences(Keys.Local_LastLogin).equals("0") ?
                preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class) :
                preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
        // The dialog and its listener are built once and reused if initData runs again.
        if (dialogFilterAlarm == null) {
            dialogFilterAlarm = new FilterAlarmDialog(getActivity(), R.style.Dialog_Common_Trans);
            dialogFilterAlarm.setFilterListener(new FilterAlarmDialog.FilterListener() {
                @Override
                public void result(int posUnit, String unit, int posStatus, String status) {
                    // Position 0 in either picker means all, so that filter becomes null and the
                    // label shows 全部. For example, posUnit 0 with posStatus 2 filters by status
                    // only.
                    lastUnit = posUnit == 0 ? null : unit;
                    lastStatus = posStatus == 0 ? null : status;
                    if (lastUnit == null) unit = "全部";
                    if (lastStatus == null) status = "全部";
                    tvStatus.setText("单位:" + unit + "  状态:" + status);
                    filterAlarm();
                }
            });
        }
        listData = new ArrayList<>();
        listCache = new ArrayList<>();
        rvAlarm.setLayoutManager(new LinearLayoutManager(getActivity()));
        AlarmAdapter adapter = new AlarmAdapter(getActivity(), listData);
        rvAlarm.setAdapter(adapter);
        adapter.setOnClickListener(new AlarmAdapter.OnClickListener() {
            @Override
            public void handle(AlarmBean bean, int position) {
                // 处理告警
                if (TextUtils.isEmpty(bean.f)) {
                    Intent toHandle = new Intent(getActivity(), HandleAlarmActivity.class);
                    toHandle.putExtra(Keys.Intent_Data, JSON.toJSONString(bean));
                    startActivity(toHandle);
                }
            }
        });
    }

    /**
     * 是否选中当前页面
     *
     * @param isSelected 是否选中
     */
    public void setSelected(boolean isSelected) {
        // The page fetches with a loading dialog only when it is selected and hasCache is false.
        // Any other call clears hasCache, so the next selection fetches again.
        if (isSelected && !hasCache) {
            remindDialog.showWhitLoading("正在获取数据", true);
            getAlarmInfo();
        } else {
            hasCache = false;
        }
    }

    @OnClick(R.id.fragment_alarminfo_layout_status)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_alarminfo_layout_status:
                // 弹出筛选框
                dialogFilterAlarm.showWindow();
                break;
        }
    }

    @OnClick({R.id.fragment_alarminfo_layout_alarm_all, R.id.fragment_alarminfo_layout_alarm_fire, R.id.fragment_alarminfo_layout_alarm_warn})
    public void onAlarmTabClicked(LinearLayout view) {
        // Tapping the current tab does nothing; otherwise the selected state moves to the tapped
        // tab before the filter runs again.
        if (lastSelectedTab == view) return;
        lastSelectedTab.setSelected(false);
        lastSelectedTab = view;
        lastSelectedTab.setSelected(true);
        switch (view.getId()) {
            case R.id.fragment_alarminfo_layout_alarm_all:
                lastTab = null;
                break;
            case R.id.fragment_alarminfo_layout_alarm_fire:
                // "1" and "2" are the values filterAlarm matches against each alarm's b. The all
                // tab sets null, which skips that step.
                lastTab = "1";
                break;
            case R.id.fragment_alarminfo_layout_alarm_warn:
                lastTab = "2";
                break;
        }
        filterAlarm();
    }

    /**
     * 筛选告警
     */
    private void filterAlarm() {
        // The filters apply in a fixed order: the tab filter while copying from listCache, then
        // unit and status by removing entries from listData in place.
        listData.clear();
        if (lastTab == null)
            listData.addAll(listCache);
        else {
            for (AlarmBean bean : listCache) {
                if (bean.b.equals(lastTab))
                    listData.add(bean);
            }
        }
        // 单位
        if (lastUnit != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (TextUtils.isEmpty(listData.get(i).gn) || !listData.get(i).gn.equals(lastUnit)) {
                    // Decrementing i after a removal rechecks the same index, which now holds the
                    // next entry. For example, with [A, B] and A removed at i = 0, B slides to
                    // index 0 and the next pass checks index 0 again.
                    listData.remove(i);
                    i--;
                }
            }
        }
        // 状态
        if (lastStatus != null) {
            // 处理状态
            for (int i = 0; i < listData.size(); i++) {
                // 已确认 keeps only alarms with a non-empty f, and 未确认 keeps only those with an empty
                // f; any other status text removes nothing.
                if (lastStatus.equals("已确认")) {
                    if (TextUtils.isEmpty(listData.get(i).f)) {
                        listData.remove(i);
                        i--;
                    }
                } else if (lastStatus.equals("未确认")) {
                    if (!TextUtils.isEmpty(listData.get(i).f)) {
                        listData.remove(i);
                        i--;
                    }
                }
            }
        }

        rvAlarm.getAdapter().notifyDataSetChanged();
    }

    // 获取告警信息
    private void getAlarmInfo() {
        // eTime is now and sTime is thirty days earlier at the same clock time, both formatted as
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        OkHttpClient client = new OkHttpClient();
        ParamsBuilder params = new ParamsBuilder();
        params.add("userId", beanUser.userId);
        params.add("userType", beanUser.userType);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        params.add("eTime", format.format(calendar.getTime()));
        // Calendar.add rolls across month and year boundaries, so subtracting 30 from the day
        // field moves back 30 calendar days.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        params.add("sTime", format.format(calendar.getTime()));
        String url = NetUrl.GetAlarm + params.getParams();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, the handler gets the message after Keys.Delay_Request with no
                // payload, so msg.obj reaches ResultBean.parse as null.
                handler.sendEmptyMessageDelayed(Flag_AlarmInfo, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_AlarmInfo;
                ResponseBody body = response.body();
                // A missing body leaves obj null, the same input the handler gets on failure.
                if (body != null)
                    msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

}
