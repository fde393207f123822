/*
 * Opens the detail screen for the tapped knowledge row and passes the entity id as a string under
 * "knowid".
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;

class KnowledgeItemClickListener2 implements OnItemClickListener{
	final BeginActivity activity;
	KnowledgeItemClickListener2(BeginActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 1 maps to adapter item 0, so the list must place one extra row before the
		// adapter's items; a tap at position 0 would ask for index -1.
		KnowledgeEntity news=activity.adapter.getItem(position-1);
		String nid=""+news.getId();
		Intent intent=new Intent(activity,BeginnerInfoDetailActivity.class);
		intent.putExtra("knowid",nid);
		activity.startActivity(intent);
	}
}
