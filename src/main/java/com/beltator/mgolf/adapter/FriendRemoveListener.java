/*
 * Removes one friend from a FriendSelectAdapter when its row's remove icon is clicked. It records
 * the friend in removedFriends, drops the trimmed name from the hosting FriendActivity's
 * selectedNames, and removes the friend from the list. It then shifts the static checked-state map
 * to match. adapter.context must be a FriendActivity, or the casts throw ClassCastException.
 */
package com.beltator.mgolf.adapter;

import android.view.View;

import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.entity.Frind;

import java.util.HashMap;

class FriendRemoveListener implements View.OnClickListener {
	final FriendSelectAdapter adapter;
	private final int position;

	FriendRemoveListener(FriendSelectAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View arg0) {
		adapter.removedFriends.add((Frind) adapter.friends.get(position));
		if ((((FriendActivity) adapter.context).selectedNames
				.contains(adapter.friends.get(position).getName().trim())))
			((FriendActivity) adapter.context).selectedNames
					.remove(adapter.friends.get(position).getName().trim());
		// Later friends move down one place, and their checked states move with them.
		adapter.friends.remove(position);
		HashMap<Integer, Boolean> states = FriendSelectAdapter.getCheckedStates();
		// Example: with states {0:false,1:true,2:false,3:true}, removing position 1 sets key 1 to
		// false and key 2 to true, then drops key 3.
		for (int i = position; i < adapter.friends.size(); i++)
			states.put(i, states.get(i + 1));
		states.remove(adapter.friends.size());
		adapter.notifyDataSetChanged();
	}
}
