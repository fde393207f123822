/*
 * Lists today's special offers, one row per SpecialEntity. Each row shows the date, time, name,
 * original price and current price, with the original price struck through. Rows are recycled
 * through SpecialViewHolder tags, and updateSpecials swaps the backing list and redraws.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.SpecialEntity;

import java.util.ArrayList;

/**
 * @des: 今日特价adapter
 */
public class SpecialAdapter extends BaseAdapter {

	/**
	 * Created from the constructor's context and used for every row inflation in getView.
	 */
	private LayoutInflater inflater;
	private ArrayList<SpecialEntity> specials;
	//为true时不填充数据
	private boolean hidden;
	
	public SpecialAdapter(Context context, ArrayList<SpecialEntity> specialList) {
		inflater = LayoutInflater.from(context);
		hidden = false;
		setSpecials(specialList);
	}
	
	/**
	 * A null or empty list is replaced by a new empty list; a non-empty list is kept by reference,
	 * not copied.
	 */
	private void setSpecials(ArrayList<SpecialEntity> specials) {
		if (specials!=null && specials.size()>0) {
			this.specials = specials;
		} else {
			this.specials = new ArrayList<SpecialEntity>();
		}
	}
	
	public SpecialEntity getSpecial(int pos) {
		return specials.get(pos);
	}
	
	public void updateSpecials(ArrayList<SpecialEntity> specials) {
		this.specials = specials;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return specials.size();
	}

	@Override
	public Object getItem(int pos) {
		return getSpecial(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id comes from the entry's getCourtid rather than its position, so it follows the
		// entry across updates. Two specials with the same value share an id.
		return getSpecial(pos).getCourtid();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		SpecialViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fg_special, null);
			holder = new SpecialViewHolder(this);
			holder.date = (TextView) convertView.findViewById(R.id.item_date);
			holder.oprice = (TextView) convertView.findViewById(R.id.item_oprice);
			holder.price = (TextView) convertView.findViewById(R.id.item_price);
			holder.tbname = (TextView) convertView.findViewById(R.id.item_tbname);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			// The strike-through is set once, at inflation. The flag stays on the recycled view's
			// paint for every later bind.
			holder.oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (SpecialViewHolder) convertView.getTag();
		}
				
		//添加数据
		if (!hidden) {
			SpecialEntity special = getSpecial(pos);
			holder.date.setText(special.getDate());
			// Appending "" turns the value into text, so setText never treats it as a resource id
			// if it is an int.
			holder.oprice.setText(special.getOprice()+"");
			holder.price.setText(special.getPrice()+"");
			holder.tbname.setText(special.getTbname());
			holder.time.setText(special.getTime());
		}
		return convertView;
	}
}
