/*
 * Opens OrderBallDetailActivity for the tapped row of ChildOrPackageListBall, passing type
 * "ballpackage" and that row's FgOrPackageListEntity under "packageListEntity".
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;

class ChildOrPackageListBallItemClickListener implements AdapterView.OnItemClickListener {
	final ChildOrPackageListBall list;

	ChildOrPackageListBallItemClickListener(ChildOrPackageListBall list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is passed straight to getPackage as the package index.
		FgOrPackageListEntity entity = list.adapter.getPackage(position);
		Intent intent = new Intent(list, OrderBallDetailActivity.class);
		intent.putExtra("type", "ballpackage");
		intent.putExtra("packageListEntity", entity);
		list.startActivity(intent);
	}
}
