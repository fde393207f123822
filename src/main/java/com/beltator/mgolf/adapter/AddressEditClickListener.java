/*
 * Opens the address edit screen for the tapped row of the address list. The row view's tag
 * supplies the address entity, which is passed on as the "respUserAdrr" extra. The hosting list
 * activity is flagged for refresh before the edit screen starts.
 */
package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.usercenter.AddressEditActivity;
import com.beltator.mgolf.usercenter.AddressListActivity;

class AddressEditClickListener implements View.OnClickListener {

	final AddressListAdapter host;
	private final View itemView; // Corresponds to listview_item row

	AddressEditClickListener(AddressListAdapter adapter, View listviewItemRow) {
		this.host = adapter;
		itemView = listviewItemRow;
	}

	@Override
	public void onClick(View v) {
		((AddressListActivity)host.context).needRefresh = true;
		Intent intent = new Intent(host.context, AddressEditActivity.class);
		// The row view's tag must hold a RespUserAdrrEntity, or this cast throws
		// ClassCastException.
		RespUserAdrrEntity addr = (RespUserAdrrEntity) itemView.getTag();
		intent.putExtra("respUserAdrr", addr);
		host.context.startActivity(intent);
	}

}
