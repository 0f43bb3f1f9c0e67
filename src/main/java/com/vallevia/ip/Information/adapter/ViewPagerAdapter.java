/*
 * Serves pager pages from a list of fragments supplied by the caller. The page count and page i
 * come straight from that list, so the list's order is the page order.
 */
package com.vallevia.ip.Information.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> pagers;

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, so later changes to it change the pages.
        this.pagers = fragments;
    }


    @Override
    public int getCount() {
        return pagers.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pagers.get(position);
    }
}
