/*
 * Pages a list of fragments in a ViewPager, using each fragment's view as the page object. A
 * fragment is added to the fragment manager the first time its page is needed and remains added,
 * so later visits only reattach its view. Unlike BaseFragmentAdapter, notifyDataSetChanged does
 * not force existing pages to be rebuilt.
 */
package com.teldatro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> listFragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> listFragments) {
        this.fragmentManager = fragmentManager;
        this.listFragments = listFragments;
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listFragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = listFragments.get(position);
        // executePendingTransactions runs the add immediately, so the fragment's view can exist
        // for the check below.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        // A missing view is skipped; one that already has a parent cannot be added again.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the fragment's view itself as the page key.
        return view == object;
    }
}
