/*
 * Fills article rows from a list of knowledge entries, each row showing a title, a brief and a
 * logo. All item access goes through getItemAt, so getItem returns the entry already typed and
 * getItemId gives the article's own id. setData replaces the list and triggers a redraw. Each logo
 * is requested at a sized URL from ImageUrlUtils and shown with the options built in the
 * constructor.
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
import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.LinkedList;

/**
 * Article rows of the beginner lists: logo, title and brief.
 */
public class KnowledgeAdapter extends BaseAdapter {
	private LinkedList<KnowledgeEntity> entities;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public KnowledgeAdapter(Context context, LinkedList<KnowledgeEntity> entities) {
		inflater = LayoutInflater.from(context);
		this.entities = entities;
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.main_top).showImageForEmptyUri(R.drawable.main_top)
				.showImageOnFail(R.drawable.main_top).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	public void setData(LinkedList<KnowledgeEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	public KnowledgeEntity getItemAt(int position) {
		return entities.get(position);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	/**
	 * The narrowed return type lets callers skip the cast from Object.
	 */
	@Override
	public KnowledgeEntity getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return getItemAt(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a holder, each fill looks up the title, brief and logo views again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_knowledge, null);
		}
		KnowledgeEntity entity = getItemAt(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(entity.getTitle());
		((TextView) convertView.findViewById(R.id.item_brief)).setText(entity.getBrief());
		// The logo URL passes through getSizedImageUrl with 1 before it is loaded; the package
		// detail screen passes 3 for its picture.
		imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(entity.getLogo(), 1),
				(ImageView) convertView.findViewById(R.id.item_logo), displayOptions);
		return convertView;
	}
}
