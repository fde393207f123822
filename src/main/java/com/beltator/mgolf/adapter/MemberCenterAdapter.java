/*
 * Binds MemberCenterListEntity records to item_member_center rows through MemberCenterViewHolder
 * tags. Each row shows getRname, getInfo, the full play time and a shortened month-day form of
 * that time.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.member.MemberCenterListEntity;

import java.util.LinkedList;

public class MemberCenterAdapter extends BaseAdapter {
	private LinkedList<MemberCenterListEntity> members;
	private LayoutInflater inflater;
	private boolean suppressed; 
	
	public MemberCenterAdapter(Context context, LinkedList<MemberCenterListEntity> members) {
		inflater = LayoutInflater.from(context);
		suppressed = false;
		setMembers(members);
	}

	private void setMembers(LinkedList<MemberCenterListEntity> members) {
		// Null and empty lists become a new empty list; updateMembers skips this check and keeps
		// its argument as given.
		if (members !=null && members.size()>0) {
			this.members = members;
		} else {
			this.members = new LinkedList<MemberCenterListEntity>();
		}
	}
	
	public MemberCenterListEntity getMember(int position) {
		return members.get(position);
	}

	public void updateMembers(LinkedList<MemberCenterListEntity> newMembers) {
		this.members = newMembers;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return getMember(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not values from the entity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberCenterViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_member_center, null);

			holder = new MemberCenterViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_count);
			holder.playtimeView = (TextView) convertView
					.findViewById(R.id.item_playtime);
			convertView.setTag(holder);
		} else {
			holder = (MemberCenterViewHolder) convertView.getTag();
		}

		if (!suppressed) {
			final MemberCenterListEntity member = getMember(position);
			holder.nameView.setText(member.getRname());
			holder.countView.setText(member.getInfo());
			// getPlaytime must be non-null and at least 10 characters long, or the substring call
			// below throws.
			String playTime = member.getPlaytime();
			holder.playtimeView.setText(playTime);
			// Keeps characters 5 to 9; for a value starting yyyy-MM-dd that is MM-dd, which the
			// next line turns into MM月dd日.
			playTime = playTime.substring(5, 10);
			
			playTime = playTime.replace("-", "月") + "日";
			holder.dateView.setText(playTime);
		}
		return convertView;
	}
}
