/*
 * Backs the event order list: each row shows the event title, order number, start time,
 * participant count and a status badge chosen from the status code. Rows recycle through an
 * EventOrderViewHolder in the view tag, and setEvents replaces the list and triggers a rebind.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrEventListEntity;

import java.util.LinkedList;

public class EventOrderListAdapter extends BaseAdapter {

    /**
     * Never null after construction; initEvents turns null into an empty list.
     */
    private LinkedList<FgOrEventListEntity> events;
    private Context context;

    public EventOrderListAdapter(Context context, LinkedList<FgOrEventListEntity> events) {
        this.context = context;
        initEvents(events);
    }

    private void initEvents(LinkedList<FgOrEventListEntity> events) {
        if (events != null) {
            this.events = events;
        } else {
            this.events = new LinkedList<FgOrEventListEntity>();
        }
    }

    public FgOrEventListEntity getEventAt(int position) {
        return this.events.get(position);
    }

    /**
     * No null substitution here, unlike the constructor.
     */
    public void setEvents(LinkedList<FgOrEventListEntity> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEventAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventOrderViewHolder itemHolder;

        // Only new rows are inflated and searched; reused rows take their holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_event_list, null);
            itemHolder = new EventOrderViewHolder(this);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            itemHolder.snView = (TextView) convertView.findViewById(R.id.sn);
            itemHolder.timeView = (TextView) convertView.findViewById(R.id.attime);
            itemHolder.peopleView = (TextView) convertView.findViewById(R.id.npeople);
            itemHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (EventOrderViewHolder) convertView.getTag();
        }

        FgOrEventListEntity event = events.get(position);
        itemHolder.titleView.setText(event.getTitle());
        // The order number is shown bare, without a label prefix.
        itemHolder.snView.setText(event.getSn());
        // Labels are part of the text, e.g. atime "9:00" shows as "开始时间：9:00".
        itemHolder.timeView.setText("开始时间：" + event.getAtime());
        itemHolder.peopleView.setText("参加人数：" + event.getNpeople());
        String status1 = event.getStatus();
        String s = "";

        // The literal is on the left, so a null status skips every match and reaches the final
        // branch.
        if ("1".equals(status1)) {
            s = "待支付";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_orage);
        } else if ("7".equals(status1)) {
            s = "已取消";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_gray);
        } else if ("3".equals(status1)) {
            s = "已支付";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_green);
        } else if ("8".equals(status1)) {
            s = "已撤消";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_gray);
        } else if ("10".equals(status1)) {
            s = "已完成";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_green);
        } else {
            s = "处理中";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_orage);
        }

        itemHolder.statusView.setText(s);
        return convertView;
    }

}
