/*
 * Toggles a friend row's checkbox when the row is tapped. It keeps three pieces of FriendActivity
 * state in step: the shared checked-state map, friendCount and the selectedNames list.
 */
package com.beltator.mgolf.ball;

import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.adapter.FriendSelectAdapter;
import com.beltator.mgolf.adapter.FriendViewHolder;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendActivity activity;

    FriendItemClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row view's tag must hold the FriendViewHolder that the adapter set up.
        FriendViewHolder holder = (FriendViewHolder) view.getTag();
        holder.checkBox.toggle(); // 在每次获取点击的item时改变checkbox的状态
        FriendSelectAdapter.getCheckedStates().put(position,
                holder.checkBox.isChecked()); // 同时记录选中状态
        if (holder.checkBox.isChecked()) {
            this.activity.friendCount++;
        } else {
            this.activity.friendCount--;
        }
        if (holder.checkBox.isChecked()) {
            String name = holder.nameView.getText().toString().trim();
            // With an empty list the name is added here, and the contains check below then finds
            // it and skips a second add.
            if (this.activity.selectedNames.size() < 1) {
                this.activity.selectedNames.add(name);
            }
            // 避免重复添加同一名字
            if (!this.activity.selectedNames.contains(name)) {
                this.activity.selectedNames.add(name);
            }
        } else {
            // The unchecked name is kept in eventName and removed using its untrimmed text.
            this.activity.eventName = holder.nameView.getText().toString();
            this.activity.selectedNames.remove(this.activity.eventName);
        }
    }
}
