/*
 * Acts only when a radio becomes checked and then updates the activity's selectedIndex.
 * RechargeAdapter reads that index when binding rows, so the selection survives view recycling.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Keeps one radio checked by unchecking the previously selected row when another is checked, and
 * shows the other-amount box only while the last row is checked.
 */
class RadioCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    RadioCheckedListener(RechargeAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean checked)
    {
        if(checked)
        {
            if(adapter.activity.selectedIndex != -1)
            {
                // selectedIndex is an adapter position, and each radio's id equals its position,
                // so the previous row is found by its offset from the first visible row: index 5
                // with row 3 at the top gives child 2. If that row is scrolled away, nothing is
                // unchecked here, and getView binds it unchecked later because selectedIndex has
                // moved on.
                int selectedPosition = adapter.activity.selectedIndex - adapter.activity.priceList.getFirstVisiblePosition();
                if(selectedPosition >= 0)
                {
                    View v = adapter.activity.priceList.getChildAt(selectedPosition);
                    if(v != null)
                    {
                        RadioButton rb = (RadioButton)v.findViewById(adapter.activity.selectedIndex);
                        if(rb != null)
                            rb.setChecked(false);
                    }
                }
            }
            adapter.activity.selectedIndex = buttonView.getId();
            adapter.activity.priceInput.setVisibility(buttonView.getId() == adapter.activity.priceItems.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    final RechargeAdapter adapter;
}
