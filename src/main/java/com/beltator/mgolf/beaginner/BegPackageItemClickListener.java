/*
 * Opens InfoproActivity for the tapped package row, using the Pro that the adapter holds at the
 * clicked position.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.prefrentbuy.InfoproActivity;

class BegPackageItemClickListener implements AdapterView.OnItemClickListener {
	
	final BegPackge activity;


	BegPackageItemClickListener(BegPackge activity) {
		this.activity = activity;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			activity.adapter.getEntity(position);			
			
			Pro pro = activity.adapter.getEntity(position);
			Intent intent = new Intent(activity,InfoproActivity.class);
			// The id is made into a string with StringBuilder, so InfoproActivity receives proid
			// as a String extra, e.g. id 42 becomes "42".
			intent.putExtra("proid", new StringBuilder().append(pro.getProid()).toString());
			activity.startActivity(intent);
	}
}
