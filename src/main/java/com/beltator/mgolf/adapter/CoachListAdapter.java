/*
 * Fills the coach list rows from a list of coach entries; each row shows the coach's name, ball
 * age, college or range, distance and photo. setData swaps in a new list and asks the list view to
 * redraw. getView reads the entry at the row's position afresh each time. Photos go through the
 * shared ImageLoader with the options built once in the constructor.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.beaginer.CoachListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.LinkedList;

/**
 * Coach rows: photo, name, ball age, college or range and distance.
 */
public class CoachListAdapter extends BaseAdapter {
	private LinkedList<CoachListEntity> entities;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public CoachListAdapter(Context context, LinkedList<CoachListEntity> entities) {
		inflater = LayoutInflater.from(context);
		this.entities = entities;
		// Every row photo shows main_top while loading, for an empty URI and on failure, is cached
		// in memory and on disc, and is drawn with its corners rounded by 5.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.main_top).showImageForEmptyUri(R.drawable.main_top)
				.showImageOnFail(R.drawable.main_top).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	public void setData(LinkedList<CoachListEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids here, so an id names a row, not a coach, and can change after
		// setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused without a holder, so each fill looks up the five child views again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coach, null);
		}
		CoachListEntity entity = entities.get(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(entity.getUsername());
		// e.g. a ball age of 8 shows "球龄8年", 3.5 shows "3.5km"
		((TextView) convertView.findViewById(R.id.item_ballage)).setText("球龄" + entity.getBallage() + "年");
		((TextView) convertView.findViewById(R.id.item_belong)).setText(entity.getBelong());
		((TextView) convertView.findViewById(R.id.item_distance)).setText(entity.getDistance() + "km");
		imageLoader.displayImage(entity.getPhoto(), (ImageView) convertView.findViewById(R.id.item_photo),
				displayOptions);
		return convertView;
	}
}
