/*
 * Supplies PreBuyNewOnline's pager with its fragment list and page titles. The page count comes
 * from the static titles array, so owner.fragments must hold at least that many entries.
 */
package com.beltator.mgolf.prefrentbuy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class OnlinePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final PreBuyNewOnline owner;

	public OnlinePagerAdapter(PreBuyNewOnline owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) owner.fragments.get(position);
	}

	@Override
	public int getCount() {
		return PreBuyNewOnline.titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return PreBuyNewOnline.titles[position % PreBuyNewOnline.titles.length];
	}
}
