/*
 * Shows a list of Frind records, each row with a check box and an optional remove icon.
 * Pre-selected names come from UserApi.getPlayBallNames as a comma-separated string. Rows whose
 * trimmed name matches one of them are checked and added once to the hosting FriendActivity's
 * selectedNames, which also raises its friendCount. Checked states live in a static map keyed by
 * position, which FriendRemoveListener shifts when a row is removed.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.entity.Frind;
import com.beltator.mgolf.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendSelectAdapter extends BaseAdapter {
	Context context;
	ArrayList<Frind> friends;
	public boolean showCheckBox;
	public ArrayList<Frind> removedFriends;
	public ArrayList<String> selectedNames;
	/**
	 * Static, so all instances share one map; each new adapter replaces it, and getCheckedStates
	 * returns the most recently created one.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	private LayoutInflater inflater = null;

	public FriendSelectAdapter(ArrayList<Frind> friends, Context context) {
		this.context = context;
		selectedNames = new ArrayList<String>();
		UserApi userApi = new UserApi(context);
		String names = userApi.getPlayBallNames();
		if (!StringUtils.isEmpty(names) && names.length() > 0) {
			// Example: " a , b " trims to "a , b", splits into "a " and " b", and each part is
			// trimmed to "a" and "b".
			String[] nArray = names.trim().split(",");
			for (int i = 0; i < nArray.length; i++) {
				nArray[i] = nArray[i].trim();
				selectedNames.add(nArray[i]);
			}
		}
		// setFriends must run before initCheckedStates, which reads this.friends, and the map must
		// be created before it is filled; this order satisfies both.
		setFriends(friends);
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
		removedFriends = new ArrayList<Frind>();
		initCheckedStates();
	}

	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	private void initCheckedStates() {
		for (int i = 0; i < this.friends.size(); i++) {
			this.getCheckedStates().put(i, false);
		}
	}

	private void setFriends(ArrayList<Frind> friends) {
		if (friends != null && friends.size() > 0) {
			this.friends = friends;
		} else {
			this.friends = new ArrayList<Frind>();
		}
	}

	public void updateFriends(ArrayList<Frind> newFriends) {
		this.friends = newFriends;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;

		if (convertView == null) {
			holder = new FriendViewHolder(this);
			convertView = inflater.inflate(R.layout.item_friend_add_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_tv);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_cb);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
			holder.imageView.setClickable(true);
			// showCheckBox is read only when a row is inflated, so changing it later leaves
			// already created rows as they were.
			if (!showCheckBox)
				holder.imageView.setVisibility(View.GONE);
			else
				holder.imageView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// The listener is given the current position each time the row is shown.
		holder.imageView.setOnClickListener(new FriendRemoveListener(this, position));

		Frind fr = this.friends.get(position);
		holder.nameView.setText(fr.getName());
		Boolean state = this.getCheckedStates().get(position);
		holder.checkBox.setChecked(state != null && state);

		// friends already chosen earlier are checked and registered with the activity
		for (int i = 0; i < selectedNames.size(); i++) {
			// Because a match writes true into the map, later non-matching names re-read true, so
			// the box stays checked.
			if ((selectedNames.get(i).equals(fr.getName().trim()))) {
				this.getCheckedStates().put(position, true);
				holder.checkBox.setChecked(true);
				// The contains check keeps friendCount from rising again each time the row is
				// redrawn.
				if (!(((FriendActivity) this.context).selectedNames.contains(fr
						.getName().trim()))) {
					((FriendActivity) this.context).selectedNames.add(fr
							.getName().trim());
					((FriendActivity) this.context).friendCount++;
				}
			} else {
				// A position with no entry, as with rows added after construction by
				// updateFriends, is shown unchecked.
				Boolean cur = this.getCheckedStates().get(position);
				holder.checkBox.setChecked(cur != null && cur);
			}
		}

		return convertView;
	}

}
