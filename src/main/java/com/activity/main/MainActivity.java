/*
 * Hosts the three main pages in a FixedPager and switches between them from a row of tab layouts.
 * initData picks the first page from the stored last-login value and builds the fragment list for
 * the pager adapter. initWidget marks the home tab as selected, and onClick then moves the
 * selection highlight and the pager page together.
 */
package com.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarevex.home.AlarmFragment;
import com.quarevex.home.HomeFragment;
import com.quarevex.home.MineFragment;
import com.quarevex.home.UserFragment;
import com.jiuyun.iot.R;
import com.teldatro.adapter.FragmentAdapter;
import com.teldatro.data.Keys;
import com.teldatro.widget.BaseActivity;
import com.teldatro.widget.FixedPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.activity_main_viewpager)
    FixedPager fixedPager;
    /**
     * The tab currently shown as selected; onClick compares each clicked tab against it.
     */
    private LinearLayout lastTab;

    private AlarmFragment fragmentAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initWidget() {
        lastTab = findViewById(R.id.activity_main_layout_home);
        lastTab.setSelected(true);
    }

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        String plat = preferences.readFromPreferences(Keys.Local_LastLogin);
        // A missing value or 0 gives HomeFragment, and any other number gives UserFragment; a
        // non-numeric stored value makes parseInt throw NumberFormatException.
        if (plat == null || Integer.parseInt(plat) == 0)
            fragmentList.add(new HomeFragment());
        else
            fragmentList.add(new UserFragment());
        fragmentList.add(fragmentAlarm = new AlarmFragment());
        fragmentList.add(new MineFragment());
        fixedPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        fixedPager.setOffscreenPageLimit(fragmentList.size());
    }

    @OnClick({R.id.activity_main_layout_home, R.id.activity_main_layout_alarm,
            R.id.activity_main_layout_mine})
    public void onClick(LinearLayout v) {
        // Tapping the tab that is already selected does nothing.
        if (lastTab == v) return;
        lastTab.setSelected(false);
        lastTab = v;
        lastTab.setSelected(true);
        switch (v.getId()) {
            case R.id.activity_main_layout_home:
                fixedPager.setCurrentItem(0);
                break;
            case R.id.activity_main_layout_alarm:
                fixedPager.setCurrentItem(1);
                // The alarm fragment is told it was selected whenever its tab becomes the selected
                // one.
                fragmentAlarm.setSelected(true);
                break;
            case R.id.activity_main_layout_mine:
                fixedPager.setCurrentItem(2);
                break;
        }
    }
}
