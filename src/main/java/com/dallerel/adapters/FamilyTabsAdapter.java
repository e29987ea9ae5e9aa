/*
 * Supplies tab fragments and their titles to a pager. They are held in two parallel lists, which
 * callers grow and shrink by index through addFragment and removeFragment.
 */
package com.dallerel.adapters;

import android.app.Fragment;
import android.app.FragmentManager;

import com.dallerel.pojos.FamilyCommonDataModal;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter holding the family detail tabs.
 */

public class FamilyTabsAdapter extends android.support.v13.app.FragmentPagerAdapter
{
    public FamilyTabsAdapter(FragmentManager manager)
    {
        super(manager);
    }

    /**
     * fragments and titles must stay the same length and order, since getItem and getPageTitle
     * read the same index from each.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
   private  final List<String> titles = new ArrayList<String>();
    FamilyCommonDataModal familyData = null;
    private String tabNames[] = {"Detail", "Spouse", "Family"};
    final int count = 3;

    @Override
    public Fragment getItem(int i)
    {
        return fragments.get(i);
    }

    /**
     * Removes by position from both lists, so index must be valid for both.
     */
    public void removeFragment(Fragment f, int index)
    {
        fragments.remove(index);
        titles.remove(index);
    }

    /**
     * Inserts at index in both lists, shifting later tabs right. The index may run from 0 up to
     * the current count.
     */
    public void addFragment(Fragment fragment, String title, int index)
    {
        fragments.add(index, fragment);

        titles.add(index, title);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return titles.get(i);

    }

}
