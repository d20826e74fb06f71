/*
 * Pages a fixed list of fragments in a ViewPager, using each fragment's own view as the page
 * object. A fragment is added to the fragment manager the first time its page is needed and stays
 * added. After that, pages only move its view in and out of the container. notifyDataSetChanged
 * forces every current page to be rebuilt once.
 */
package com.teldatro.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.widget.BaseFragment;

import java.util.List;

public class BaseFragmentAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<BaseFragment> listFragments;

    public BaseFragmentAdapter(FragmentManager fragmentManager, List<BaseFragment> listFragments) {
        this.fragmentManager = fragmentManager;
        this.listFragments = listFragments;
    }

    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE after the latest
     * notifyDataSetChanged.
     */
    private int childCount = 0;

    @Override
    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With 3 fragments, the 3 calls after a notify return POSITION_NONE, so the pager drops
        // and reinstantiates each page; later calls fall back to the default unchanged position.
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added, so a later instantiateItem skips
        // the transaction.
        container.removeView(listFragments.get(position).getView());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = listFragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added without a container id, so the view is not placed by the manager;
            // executePendingTransactions runs the add now so getView below is ready.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        if (fragment.getView() == null || fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
