/*
 * Dialog button for OrderSubmitCallback's error alert; it only dismisses the dialog it belongs to.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class DismissClickListener
    implements DialogInterface.OnClickListener
{
    DismissClickListener(OrderSubmitCallback handler)
    {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int position)
    {
        dialog.dismiss();
    }

    final OrderSubmitCallback handler;
}
