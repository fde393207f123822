package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.BallDistriEntity;

import java.util.ArrayList;

/**
 * 球场销售商适配器: one row a distributor of the course, with its name, service and price; a tap
 * on a row books with that distributor.
 */
public class DistributorAdapter2 extends BaseAdapter {

	/** 球场ID, handed on to the booking. */
	final String ballId;
	private ArrayList<BallDistriEntity> entities;
	private LayoutInflater inflater;
	final Context context;

	public DistributorAdapter2(String ballId, ListView listView, Context context,
			ArrayList<BallDistriEntity> entities) {
		this.ballId = ballId;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// A null list becomes empty, so the list can show before any data arrives.
		this.entities = entities != null ? entities : new ArrayList<BallDistriEntity>();
	}

	public BallDistriEntity getEntity(int position) {
		return entities.get(position);
	}

	/**
	 * 刷新销售商数据. book, the course's booking notes, is not shown in the rows: a booking shows
	 * its distributor's own notes.
	 */
	public void setData(ArrayList<BallDistriEntity> entities, String book) {
		// The list is taken by reference; unlike the constructor, no empty list stands in for null
		// here.
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the distributor's id, not the position.
		return getEntity(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistributorHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ball_distributor, null);
			// A holder is made only with a fresh inflate; recycled rows find theirs in the tag.
			holder = new DistributorHolder2(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_dname);
			holder.serviceView = (TextView) convertView.findViewById(R.id.item_service);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.orderView = (TextView) convertView.findViewById(R.id.item_order);
			convertView.setTag(holder);
		} else {
			holder = (DistributorHolder2) convertView.getTag();
		}
		BallDistriEntity entity = getEntity(position);
		holder.nameView.setText(entity.getDname());
		holder.serviceView.setText(entity.getService());
		holder.priceView.setText("￥" + entity.getPrice());
		holder.orderView.setText("预订 >");
		// The listener is replaced on every bind, so a recycled row books the distributor it now
		// shows.
		convertView.setOnClickListener(new DistributorOrderClickListener(this, entity));
		return convertView;
	}
}
