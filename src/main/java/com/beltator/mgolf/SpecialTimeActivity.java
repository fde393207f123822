/*
 * Builds a seven-tab screen whose labels always run from Monday to Sunday, while the fragment
 * behind each label is rotated according to today's weekday. addTabs works out the weekday, fills
 * the list from one of seven fixed arrangements and returns a tab index to the base class. It also
 * creates a loading dialog, which onCreate cancels if it is showing, so addTabs must already have
 * run inside super.onCreate. The back key, and an application-wide exiting flag seen on resume,
 * both close the screen.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltator.mgolf.ball.SpecialBallFragment;
import com.beltator.mgolf.ball.SpecialDay5Fragment;
import com.beltator.mgolf.ball.SpecialDay6Fragment;
import com.beltator.mgolf.ball.SpecialNextDayFragment;
import com.beltator.mgolf.ball.SpecialTwoDaysFragment;
import com.beltator.mgolf.ball.SpecialWeekFragment;
import com.beltator.mgolf.ball.SpecialWeekFragment2;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;

import java.util.Calendar;
import java.util.List;

public class SpecialTimeActivity extends IndicatorFragmentActivity {

    /**
     * Assigned only in addTabs and read in onCreate, which is why it is a field and not a local.
     */
    private Dialog dialog;

    @Override
    protected int addTabs(List<TabInfo> tabs) {
        // A missing network only raises a toast; the tabs are still built, so the fragments start
        // either way.
        boolean network = NetworkUtil.isNetworkAvailable(this);
        if(!network){
            ToastUtil.show(this, "网络似乎出问题了，请检查！");
        }
        // 加载对话框
        dialog = new Dialog(this, R.style.MyDialogTheme);
        // 指定布局
        dialog.setContentView(R.layout.dialog);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
        // for Sunday through 6 for Saturday.
        Calendar calendar = Calendar.getInstance();
        int dayfor = calendar.get(Calendar.DAY_OF_WEEK)-1;
        // The seven branches are one fixed cycle, rotated so today's label holds
        // SpecialWeekFragment2, tomorrow's holds SpecialNextDayFragment, then come
        // SpecialTwoDaysFragment, SpecialBallFragment, SpecialWeekFragment, SpecialDay5Fragment
        // and SpecialDay6Fragment, wrapping past Sunday back to Monday. Here dayfor is 1 (Monday),
        // so the cycle starts at tab 0. Adding or reordering a fragment means changing all seven
        // branches in the same way.
        if(dayfor==1){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialBallFragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialDay6Fragment.class));
        }
        // Tuesday: the cycle starts at tab 1, so the Monday tab wraps round to
        // SpecialDay6Fragment, the last fragment in the cycle.
        if(dayfor==2){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialBallFragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialDay5Fragment.class));
        }
        if(dayfor==3){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialBallFragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialWeekFragment.class));
        }
        if(dayfor==4){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialBallFragment.class));
        }
        if(dayfor==5){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialBallFragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialTwoDaysFragment.class));
        }
        if(dayfor==6){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialBallFragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialWeekFragment2.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialNextDayFragment.class));
        }
        // Sunday gives 0, not 7, so today's SpecialWeekFragment2 sits on the last tab (6), and
        // Monday starts the list with SpecialNextDayFragment.
        if(dayfor==0){

            tabs.add(new TabInfo(0, getString(R.string.monday), SpecialNextDayFragment.class));

            tabs.add(new TabInfo(1, getString(R.string.tuesday), SpecialTwoDaysFragment.class));

            tabs.add(new TabInfo(2, getString(R.string.wedday), SpecialBallFragment.class));

            tabs.add(new TabInfo(3, getString(R.string.thuday), SpecialWeekFragment.class));

            tabs.add(new TabInfo(4, getString(R.string.friday), SpecialDay5Fragment.class));

            tabs.add(new TabInfo(5, getString(R.string.staday), SpecialDay6Fragment.class));

            tabs.add(new TabInfo(6, getString(R.string.sunday), SpecialWeekFragment2.class));
        }
        // The returned number is the index of the tab holding SpecialNextDayFragment, which is
        // tomorrow's label: 1 (Tuesday) on a Monday, 6 (Sunday) on a Saturday and 0 (Monday) on a
        // Sunday. Every value from 0 to 6 matches a branch, so seven tabs are always added.
        return dayfor;
    }

    /**
     * Takes a View so it fits the onClick handler signature; it just closes the screen.
     */
    public void btMapBack(View v) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog is assigned only in addTabs, so this check depends on super.onCreate having
        // called addTabs first.
        if(dialog.isShowing()){
            dialog.cancel();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a back press finishes the screen, and repeats from a held key
        // are ignored. Returning false for every key reports the event as unhandled, including the
        // back press already acted on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This screen is left each time it returns to the foreground while the app is exiting.
        if (((MgApplication) getApplication()).isExiting()) {
            finish();
        }
    }
}
