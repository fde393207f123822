/*
 * Does nothing on click. The alert dialog still closes itself after the button press, so this acts
 * as a plain cancel.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    EmptyDialogListener(PhoneDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final PhoneDialogListener outer;
}
