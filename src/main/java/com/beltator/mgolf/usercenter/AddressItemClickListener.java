/*
 * Handles a tap on the address list. It looks up the tapped address in the activity's adapter,
 * hands it back to the caller as the "address" extra with result code 11, and closes the list.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.prefrentbuy.ProAtrrActivity;

class AddressItemClickListener
    implements AdapterView.OnItemClickListener
{
    AddressItemClickListener(AddressListActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list position is reduced by one before the lookup, so position 3 reads adapter entry
        // 2 and position 0 maps to index -1.
        RespUserAdrrEntity adress = activity.adapter.getAddressAt(position - 1);
        Intent intent = new Intent(activity, ProAtrrActivity.class);
        intent.putExtra("address", adress);
        activity.setResult(11, intent);
        activity.finish();
    }

    final AddressListActivity activity;
}
