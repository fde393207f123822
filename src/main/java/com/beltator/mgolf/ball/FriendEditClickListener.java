/*
 * Toggles the friend list between a normal mode and an edit mode that shows checkboxes, with the
 * edit button's label deciding the direction. Switching in either direction clears every checked
 * row, lowers friendCount and drops that name from selectedNames, so selections never carry across
 * modes. Leaving edit mode also saves the adapter's removedFriends through the activity and brings
 * back the OK button.
 */
package com.beltator.mgolf.ball;

import android.annotation.SuppressLint;
import android.view.View;

import com.beltator.mgolf.adapter.FriendSelectAdapter;

class FriendEditClickListener implements View.OnClickListener {
    final FriendActivity activity;

    FriendEditClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({ "ResourceAsColor", "NewApi" })
    @Override
    public void onClick(View v) {
        // Nothing happens until the friend list has been loaded.
        if (this.activity.friends != null) {
            // The label "编辑" means edit mode is being entered, and the label then changes to "完成".
            if ("编辑".equals(this.activity.editButton.getText().toString())) {
                // The OK button is hidden and made unclickable so a selection cannot be confirmed
                // while editing.
                this.activity.okButton.setVisibility(View.GONE);
                this.activity.okButton.setClickable(false);
                this.activity.editButton.setText("完成");
                this.activity.adapter.showCheckBox = true;
                for (int i = 0; i < this.activity.friends.size(); i++) {
                    // Checked states live in a static map keyed by row position;
                    // Boolean.TRUE.equals also treats rows missing from the map as unchecked.
                    if (Boolean.TRUE.equals(FriendSelectAdapter.getCheckedStates().get(i))) {
                        FriendSelectAdapter.getCheckedStates().put(i, false);
                        this.activity.friendCount--;
                        String name = this.activity.friends.get(i).getName();
                        this.activity.selectedNames.remove(name);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.okButton.setVisibility(View.VISIBLE);
                this.activity.okButton.setClickable(true);
                this.activity.editButton.setText("编辑");
                this.activity.adapter.showCheckBox = false;
                for (int i = 0; i < this.activity.friends.size(); i++) {
                    if (Boolean.TRUE.equals(FriendSelectAdapter.getCheckedStates().get(i))) {
                        FriendSelectAdapter.getCheckedStates().put(i, false);
                        this.activity.friendCount--;
                        String name = this.activity.friends.get(i).getName();
                        this.activity.selectedNames.remove(name);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
                //保存
                this.activity.saveFriends(this.activity.adapter.removedFriends);
            }
            // Reattaching the adapter and passing it the friend list again redraws the rows in the
            // new mode.
            this.activity.friendsList.setAdapter(this.activity.adapter);
            this.activity.adapter.updateFriends(this.activity.friends);
        }
    }
}
