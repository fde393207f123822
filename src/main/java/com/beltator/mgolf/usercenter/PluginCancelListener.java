package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

import com.helper.ActivityHelper;

/**
 * Closes the whole activity through ActivityHelper, not just the dialog.
 */
class PluginCancelListener
    implements DialogInterface.OnClickListener
{
    PluginCancelListener(OrPreferBuyAddActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int position)
    {
        ActivityHelper.close(activity);
    }

    final OrPreferBuyAddActivity activity;
}
