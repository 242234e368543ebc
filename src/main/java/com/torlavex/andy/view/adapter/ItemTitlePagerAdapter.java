/*
 * Feeds a view pager with fragments and tab titles taken from two parallel lists at the same
 * index.
 */
package com.torlavex.andy.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ItemTitlePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleArray;
    private Fragment mCurFragment;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragmentList,List<String> titleArray) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleArray = titleArray;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titleArray.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so fragmentList needs at least as many
        // entries as titleArray or getItem throws IndexOutOfBoundsException.
        return titleArray.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
