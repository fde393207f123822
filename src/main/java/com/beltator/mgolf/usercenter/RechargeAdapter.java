/*
 * Builds the recharge amount list from activity.priceItems, one row per map with a "price" text
 * and a radio button. Row selection lives in activity.selectedIndex rather than in the views. Each
 * bound radio gets a RadioCheckedListener that keeps that index up to date.
 */
package com.beltator.mgolf.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.Map;

public class RechargeAdapter extends BaseAdapter
{
    public RechargeAdapter(RechargeActivity activity, Context context)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return activity.priceItems.size();
    }

    /**
     * Rows read activity.priceItems directly, so getItem and getItemId return fixed values.
     */
    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ListItemHolder holder;
        if(convertView == null)
        {
            holder = new ListItemHolder();
            convertView = inflater.inflate(R.layout.item_listview_randio, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.price);
            holder.radioButton = (RadioButton)convertView.findViewById(R.id.radio);
            convertView.setTag(holder);
        } else
        {
            holder = (ListItemHolder)convertView.getTag();
        }
        holder.titleView.setText((String)((Map)activity.priceItems.get(position)).get("price"));
        // A non-focusable radio leaves row clicks to the ListView.
        holder.radioButton.setFocusable(false);
        // The id is set to the position so RadioCheckedListener can find the radio by it and
        // compare it with the stored index.
        holder.radioButton.setId(position);
        holder.radioButton.setChecked(position == activity.selectedIndex);
        holder.radioButton.setOnCheckedChangeListener(new RadioCheckedListener(this));
        return convertView;
    }

    final RechargeActivity activity;
    private LayoutInflater inflater;
}
