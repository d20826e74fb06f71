/*
 * Hosts a two-page pager: page 0 is a DeviceFragment and page 1 a ChangeFragment. The Save button
 * is shown only on page 1 and calls ChangeFragment.changeDeviceInfo. The pager is built once, on
 * first window focus, and page moves come from the back button, ChangeFragment's refresh callback,
 * EventBus posts of Page_Device_Changed and the pager itself, for which swiping is enabled.
 */
package com.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.quarevex.devicemanager.ChangeFragment;
import com.quarevex.devicemanager.DeviceFragment;
import com.jiuyun.iot.R;
import com.teldatro.adapter.BaseFragmentAdapter;
import com.teldatro.bean.EventBean;
import com.teldatro.widget.BaseActivity;
import com.teldatro.widget.BaseFragment;
import com.teldatro.widget.FixedPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManagerActivity extends BaseActivity {

    @BindView(R.id.activity_devicemanager_fixedpager)
    FixedPager fixedPager;
    @BindView(R.id.activity_devicemanager_textview_save)
    TextView tvSave;//保存

    private ChangeFragment fragmentChange;
    private DeviceFragment fragmentDevices;

    private String windowTAG;//页面tag

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && windowTAG == null) {
            windowTAG = TAG;
            initWidget();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        // Turned on so that onMessageEvent receives posted EventBeans.
        enableEventBus();
        setContentView(R.layout.activity_devicemanager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        // Save starts hidden because page 0 is shown first; any call made before windowTAG is set
        // stops after this line.
        tvSave.setVisibility(View.GONE);
        if (windowTAG == null)
            return;


        List<BaseFragment> listFrag = new ArrayList<>();

        fragmentDevices = new DeviceFragment();
        listFrag.add(fragmentDevices);

        fragmentChange = new ChangeFragment();
        fragmentChange.setRefreshListener(new ChangeFragment.RefreshListener() {
            @Override
            public void result(boolean refs) {
                if (refs) {
                    fixedPager.setCurrentItem(0);
                }
            }
        });
        listFrag.add(fragmentChange);

        fixedPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), listFrag));
        // The limit equals the page count, so ChangeFragment stays alive and keeps its state while
        // page 0 is shown, which is why selectedPage clears its fields explicitly.
        fixedPager.setOffscreenPageLimit(listFrag.size());
        fixedPager.setSlide(true);
    }

    @OnPageChange(R.id.activity_devicemanager_fixedpager)
    public void selectedPage(int position) {
        // Returning to page 0 hides the keyboard and empties ChangeFragment's fields.
        if (position == 0) {
            hideKeyboard();
            fragmentChange.cleanEdittext();
        }

        tvSave.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.activity_devicemanager_imageview_back,
            R.id.activity_devicemanager_textview_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_devicemanager_imageview_back:
                // From page 1, back returns to page 0; only on page 0 does it close the activity.
                if (fixedPager.getCurrentItem() != 0)
                    fixedPager.setCurrentItem(0);
                else finish();
                break;
            case R.id.activity_devicemanager_textview_save:
                fragmentChange.changeDeviceInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // bean.iMsg is used directly as the page index, so only 0 and 1 name a page here.
        if (bean.cmd == EventBean.Page_Device_Changed)
            fixedPager.setCurrentItem(bean.iMsg);
    }
}
