/*
 * Base for the image screens: it gives subclasses the shared ImageLoader singleton, adds a menu
 * that clears the loader's memory or disc cache, and finishes the screen on resume once the
 * application reports it is exiting.
 */
package com.beltator.mgolf.image;

import android.view.Menu;
import android.view.MenuItem;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
	/**
	 * ImagePagerAdapter reaches this loader through its activity reference.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True marks the item as handled; any other id returns false.
		switch (item.getItemId()) {
		case R.id.item_clear_memory_cache:
			imageLoader.clearMemoryCache();
			return true;
		case R.id.item_clear_disc_cache:
			imageLoader.clearDiscCache();
			return true;
		default:
			return false;
		}
	}
	
	  @Override
		protected void onResume() {
			super.onResume();
			MgApplication application = (MgApplication) getApplication();
			// Every subclass screen closes on resume once the app is exiting.
			if (application.isExiting()) {
				finish();
			}
		}
}
