package com.beltator.mgolf.tab.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments under a strip of tabs: a subclass names its tabs in addTabs, which runs in
 * onCreate. Tapping a tab or swiping the pager moves both.
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity {

	/**
	 * One tab: its id, its label and the fragment shown under it.
	 */
	public static class TabInfo {
		final int id;
		final String name;
		final Class<? extends Fragment> fragmentClass;

		public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
			this.id = id;
			this.name = name;
			this.fragmentClass = fragmentClass;
		}
	}

	/**
	 * Filled once by addTabs in onCreate. The adapter and both listeners read it by index, so its
	 * order is the order of the strip's views and of the pages.
	 */
	final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	ViewPager pager;
	private LinearLayout tabStrip;

	/**
	 * Adds the tabs in their order and returns the index of the tab shown first.
	 */
	protected abstract int addTabs(List<TabInfo> tabs);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_indicator_tabs);
		// Runs before the strip is built, because the loop below needs the full list. The returned
		// index is used both as the first page and as the first selected tab.
		int current = addTabs(tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		tabStrip = (LinearLayout) findViewById(R.id.tab_strip);
		for (int i = 0; i < tabs.size(); i++) {
			// Inflated with attachToRoot false so the strip's layout params apply; addView below
			// attaches it.
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_indicator_tab, tabStrip, false);
			tab.setText(tabs.get(i).name);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabStrip.addView(tab);
		}
		pager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// setCurrentItem may not fire onPageSelected when the item is already current (index 0 on
		// a new adapter), so the tab is selected directly below.
		pager.setCurrentItem(current);
		selectTab(current);
	}

	/** Marks the tab at index as the selected one. */
	void selectTab(int index) {
		// An index outside the strip leaves every tab unselected.
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == index);
		}
	}
}
