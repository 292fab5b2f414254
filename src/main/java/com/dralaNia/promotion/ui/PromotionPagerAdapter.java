/*
 * Serves one ViewPager page per PromotionReport, titled by the report's name. Each page fragment
 * is built through PromotionReportKey. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page becomes resumed.
 */
package com.dralaNia.promotion.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralaNia.model.PromotionReport;

import java.util.List;

class PromotionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PromotionReport> reports;

    PromotionPagerAdapter(FragmentManager fm, List<PromotionReport> reports) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept by reference, so the count and titles read whatever it holds at call
        // time.
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return reports.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment each time the state adapter asks for one.
        return new PromotionReportFragment.PromotionReportKey(reports.get(position)).getFragment();
    }
}
