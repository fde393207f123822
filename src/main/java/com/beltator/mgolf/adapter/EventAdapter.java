/*
 * Binds EventEntity records to item_fg_event rows, recycling each row through an EventViewHolder2
 * stored as its tag. Each row shows a shortened title, the begin time reformatted through
 * DateUtils2, the price with currency marks, an image for the submit state, and a logo loaded by
 * the shared ImageLoader. An EventImageListener fades each logo in the first time its URL finishes
 * loading.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.DateUtils2;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

public class EventAdapter extends BaseAdapter {
	private LinkedList<EventEntity> events;
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	private boolean suppressed; 
	
	private ImageLoadingListener imageLoadingListener = new EventImageListener();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public EventAdapter(ListView actualListView,
			Context context, LinkedList<EventEntity> events) {
		inflater = LayoutInflater.from(context);
		suppressed = false;
		setEvents(events);

		// Logos use a corner radius of 5 and ic_launcher as the placeholder, empty-URI and failure
		// image.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	private void setEvents(LinkedList<EventEntity> events) {
		// Null and empty lists are both replaced with a new empty list, so an empty list passed in
		// is not kept.
		if (events !=null && events.size()>0) {
			this.events = events;
		} else {
			this.events = new LinkedList<EventEntity>();
		}
	}
	
	public EventEntity getEvent(int position) {
		return events.get(position);
	}

	/**
	 * newEvents is kept as given, without the null check setEvents applies.
	 */
	public void updateEvents(LinkedList<EventEntity> newEvents) {
		this.events = newEvents;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters, the id comes from the entity rather than the position.
		return getEvent(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fg_event, null);

			holder = new EventViewHolder2(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_btime);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.item_price);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.item_logo);
			holder.submitView = (ImageView) convertView
					.findViewById(R.id.iv_submit);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder2) convertView.getTag();
		}

		if (!suppressed) {
			final EventEntity event = getEvent(position);
			String title = event.getTitle();
			// Titles of 34 or more trimmed characters are cut to 34 and get "..", so a
			// 40-character title shows as 36 characters; shorter titles are shown untrimmed.
			if (!StringUtils.isEmpty(title) && title.trim().length() >= 34)
				title = title.trim().substring(0, 34) + "..";
			holder.titleView.setText(title);

			String prettyTime = event.getBtime();
			event.getEtime();
			// If parsing or formatting throws, prettyTime still holds the raw getBtime string,
			// which is shown as is.
			try {
				prettyTime = DateUtils2.formatDate(DateUtils2.parseDate(prettyTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.timeView.setText(prettyTime);
			holder.priceView.setText("￥" + event.getPrice() + "元");
			// Only submit values 0 and 1 choose an image; for any other value the view keeps what
			// it last showed.
			if (event.getSubmit() == 0)
				holder.submitView.setImageResource(R.drawable.submit0);
			else if (event.getSubmit() == 1)
				holder.submitView.setImageResource(R.drawable.submit1);
			String logoUrl = event.getLogo();
			imageLoader.displayImage(ImageUrlUtils
					.getSizedImageUrl(logoUrl, 2),
					holder.logoView, displayOptions, imageLoadingListener);
		}
		return convertView;
	}
}
