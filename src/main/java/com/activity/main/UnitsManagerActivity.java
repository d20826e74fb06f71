/*
 * Hosts a two-page pager for unit management, with the unit list on page 0 and the create/edit
 * form on page 1. The pager is built only on the first window focus. After that, the header's
 * action text and title follow the selected page, and the title text decides whether saving
 * creates or changes a unit. An event bus message opens the form in edit mode. A successful save
 * returns to the list and reloads it, and back from the form returns to the list instead of
 * closing.
 */
package com.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.quarevex.units.CreateFragment;
import com.quarevex.units.UnitsFragment;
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

public class UnitsManagerActivity extends BaseActivity {
    @BindView(R.id.activity_unitsmanager_fixedpager)
    FixedPager fixedPager;

    @BindView(R.id.activity_unitsmanager_textview_create)
    TextView tvCreate;
    @BindView(R.id.activity_unitsmanager_textview_title)
    TextView tvTitle;

    /**
     * Both fragments are created in initWidget, and the page, click and event handlers reach them
     * directly.
     */
    private CreateFragment fragmentCreate;
    private UnitsFragment fragmentUnits;
    private String windowTAG;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (windowTAG == null) {//只初始化一次
                windowTAG = TAG;
                initWidget();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        enableEventBus();
        setContentView(R.layout.activity_unitsmanager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidget() {
        // Returns early until onWindowFocusChanged has set windowTAG, so any earlier call builds
        // nothing and the pager is filled exactly once.
        if (windowTAG == null) {
            return;
        }
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentUnits = new UnitsFragment();
        fragmentList.add(fragmentUnits);
        fragmentCreate = new CreateFragment();
        fragmentList.add(fragmentCreate);
        fixedPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the page count (2), so neither fragment is torn down while off screen
        // and each keeps its state.
        fixedPager.setOffscreenPageLimit(fragmentList.size());
        fixedPager.setSlide(true);
    }

    @OnPageChange(R.id.activity_unitsmanager_fixedpager)
    public void onPageSelected(int row) {
        // Returning to the list resets the header, hides the keyboard and clears the form, so the
        // next visit to page 1 starts empty. Reaching page 1 by swipe or tap always shows the
        // create title.
        if (row == 0) {
            tvCreate.setText("新建");
            tvTitle.setText("单位管理");
            hideKeyboard();
            fragmentCreate.cleanEdittext();
        } else if (row == 1) {
            tvCreate.setText("保存");
            tvTitle.setText("创建单位");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fixedPager.getCurrentItem() != 0) {
                fixedPager.setCurrentItem(0);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // When the page actually changes, setCurrentItem triggers onPageSelected, which writes the
        // create title first. The edit title is set afterwards, so it wins. If the pager is
        // already on page 1, only these lines run.
        if (event.cmd == EventBean.Page_Unit_Changed) {
            fixedPager.setCurrentItem(1);
            tvCreate.setText("保存");
            tvTitle.setText("修改单位信息");
        }
    }

    @OnClick({R.id.activity_unitsmanager_imageview_back, R.id.activity_unitsmanager_textview_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_unitsmanager_imageview_back:
                if (fixedPager.getCurrentItem() != 0) {
                    fixedPager.setCurrentItem(0);
                } else {
                    finish();
                }
                break;
            case R.id.activity_unitsmanager_textview_create:
                if (fixedPager.getCurrentItem() != 1) {
                    fixedPager.setCurrentItem(1);
                } else {
                    // The listener is replaced on every save tap. On success it moves to page 0,
                    // which also clears the form through onPageSelected, and then reloads the unit
                    // list.
                    fragmentCreate.setRefreshListener(new CreateFragment.RefreshListener() {
                        @Override
                        public void result(boolean success) {
                            if (success) {
                                fixedPager.setCurrentItem(0);
                                fragmentUnits.refreshData();
                            }
                        }
                    });
                    // The header title acts as the form's mode. The create title calls
                    // createUnitInfo, the edit title set by onMessageEvent calls changeUnitInfo,
                    // and any other text does nothing.
                    String title = tvTitle.getText().toString();
                    if (title.equals("创建单位")) {
                        fragmentCreate.createUnitInfo();
                    } else if (title.equals("修改单位信息")) {
                        fragmentCreate.changeUnitInfo();
                    }
                }
                break;
            default:
                break;
        }
    }
}
