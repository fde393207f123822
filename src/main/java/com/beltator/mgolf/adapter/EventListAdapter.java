/*
 * Backs the event list: each row shows a shortened title, a formatted start date, a price and a
 * submit icon, and its logo loads through the shared ImageLoader with rounded corners and a
 * first-time fade. Rows recycle through an EventViewHolder in the view tag, and item ids come from
 * each event's own id.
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

import java.util.ArrayList;
import java.util.Date;

public class EventListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * When true, getView returns a row without rebinding it, so a recycled row keeps its previous
     * content.
     */
    private boolean imagesPaused;
    private ListView listView;
    private ArrayList<EventEntity> events;
    /**
     * One listener per adapter, but the URIs it has faded live in a static list shared by every
     * EventFadeListener.
     */
    private ImageLoadingListener fadeListener = new EventFadeListener();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    public EventListAdapter(ListView listView, Context context,ArrayList<EventEntity> events) {
        inflater = LayoutInflater.from(context);
        imagesPaused = false;
        this.listView = listView;
        initEvents(events);

        // Stub, empty-URI and failure cases all show ic_launcher; images are cached in memory and
        // on disc, follow EXIF orientation and are drawn with a corner radius of 5.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
    }

    private void initEvents(ArrayList<EventEntity> events){
        // An empty list is replaced as well, so items a caller later adds to the list it passed in
        // do not appear here.
        if(events!=null&&events.size()>0){
            this.events=events;
        }else{
            this.events=new ArrayList<EventEntity>();
        }
    }

    public EventEntity getEventAt(int position){
        return this.events.get(position);
    }
    /**
     * No null or empty substitution here, unlike initEvents.
     */
    public void setEvents(ArrayList<EventEntity> events) {
        this.events=events;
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
        return getEventAt(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder itemHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fg_event, null);
            itemHolder=new EventViewHolder(this);
            itemHolder.titleView=(TextView)convertView.findViewById(R.id.item_title);
            itemHolder.timeView=(TextView)convertView.findViewById(R.id.item_btime);
            itemHolder.priceView=(TextView)convertView.findViewById(R.id.item_price);
            itemHolder.logoView=(ImageView)convertView.findViewById(R.id.item_logo);
            itemHolder.submitView=(ImageView)convertView.findViewById(R.id.iv_submit);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (EventViewHolder) convertView.getTag();
        }


        if (imagesPaused) {
            return convertView;
        }


		/* 活动名称 */
        EventEntity eventEntity=getEventAt(position);
        String name=eventEntity.getTitle();
        // Trimming applies only when cutting: a trimmed title of 34 or more characters keeps its
        // first 34 plus "..", so 40 becomes 36 and exactly 34 still gains the dots, while shorter
        // titles keep their original spacing.
        if(!StringUtils.isEmpty(name)){
            if(name.trim().length()>=34){
                name=new StringBuilder(name.trim().substring(0,34)).append("..").toString();
            }
        }
        itemHolder.titleView.setText(name);
		/* 有效日期 */
        String btime=eventEntity.getBtime();
        String etime=eventEntity.getEtime();
        // If parsing or formatting throws, the stack trace is printed and the raw btime string is
        // shown instead.
        try {
            Date btimeDate = DateUtils2.parseDate(btime);
            btime=DateUtils2.formatDate(btimeDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemHolder.timeView.setText(btime);
        itemHolder.priceView.setText("￥"+eventEntity.getPrice()+"元");
        // Only 0 and 1 set an icon; any other value leaves whatever image the recycled row already
        // had.
        if (eventEntity.getSubmit()==0){
            itemHolder.submitView.setImageResource(R.drawable.submit0);
        }else if (eventEntity.getSubmit()==1){
            itemHolder.submitView.setImageResource(R.drawable.submit1);
        }
        // 加载Logo图片
        String logoUrl=eventEntity.getLogo();
        // The sized URL goes to the loader with this adapter's options, and fadeListener runs when
        // loading completes.
        String imageUrl= ImageUrlUtils.getSizedImageUrl(logoUrl,2);
        imageLoader.displayImage(imageUrl,itemHolder.logoView,displayOptions,fadeListener);

        return convertView;
    }
}
