/*
 * Holds the buy activity and passes it to com.b.a.a when the attached dialog button is clicked;
 * the dialog and the position are ignored.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class PreferBuyUnionPayInstallListener
    implements DialogInterface.OnClickListener
{
    PreferBuyUnionPayInstallListener(OrPreferBuyAddActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int position)
    {
        com.b.a.a(activity);
    }

    final OrPreferBuyAddActivity activity;
}
