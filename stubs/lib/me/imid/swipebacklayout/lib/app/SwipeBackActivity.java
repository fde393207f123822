// Stand-in for swipebacklayout's SwipeBackActivity: the callers use it only as their base activity
// (one of them asks for getSupportFragmentManager, hence FragmentActivity).
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

/**
 * No swipe-back gesture here, unlike the library.
 */
public class SwipeBackActivity extends FragmentActivity {
}
