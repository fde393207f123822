/*
 * Opens BeginnerInfoDetailActivity for the tapped BegKnowledge row, taking the entity from
 * adapter.getItemAt(position).
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;

class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
	
	final BegKnowledge activity;


	KnowledgeItemClickListener(BegKnowledge activity) {
		this.activity = activity;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		KnowledgeEntity knowEntity = activity.adapter.getItemAt(position);
		// The id is made into a string, so the detail screen receives knowid as a String extra,
		// e.g. 7 becomes "7".
		String knowid = new StringBuilder().append(knowEntity.getId()).toString();
		Intent intent = new Intent(activity,BeginnerInfoDetailActivity.class);
		intent.putExtra("knowid", knowid);
		activity.startActivity(intent);
		}
	}
