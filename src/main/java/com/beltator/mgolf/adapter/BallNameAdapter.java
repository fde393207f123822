/*
 * Shows ball names in a list, one text row each, cutting short any name over 22 characters. The
 * constructor and setBallNames supply the list, and getView recycles rows through a
 * BallNameViewHolder held in the view tag.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.BallNameEntity;

import java.util.LinkedList;

public class BallNameAdapter extends BaseAdapter {
	
	private Context context;

	private LinkedList<BallNameEntity> names;

	public BallNameAdapter(Context context, LinkedList<BallNameEntity> names) {
		this.context = context;
		storeBallNames(names);
	}

	/**
	 * Only null is replaced with an empty list; an empty list is kept as given.
	 */
	private void storeBallNames(LinkedList<BallNameEntity> names) {
		if (names != null) {
			this.names = names;
		} else {
			this.names = new LinkedList<BallNameEntity>();
		}
	}

	public BallNameEntity getBallName(int position) {
		return names.get(position);
	}

	public void setBallNames(LinkedList<BallNameEntity> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return getBallName(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BallNameViewHolder holder;
		View view = convertView;
		// A new row inflates the layout and caches its text view in a holder; a recycled row
		// reuses the holder from its tag.
		if (view == null) {

			view = View.inflate(context, R.layout.item_ball_names, null);
			holder = new BallNameViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.tv_ball_name);
			view.setTag(holder);
		} else {
			holder = (BallNameViewHolder) view.getTag();
		}
		
		String ballname = names.get(position).getBallname();
		
		// A 30-character name becomes its first 22 characters plus two dots, 24 in all; names of
		// 22 or fewer characters are shown whole.
		if(ballname.length() > 22){
			ballname = ballname.substring(0, 22) + "..";
		}
		
		holder.nameText.setText(ballname);
		return view;
	}

}
