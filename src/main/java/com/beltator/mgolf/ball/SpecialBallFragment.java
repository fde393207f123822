/*
 * Shows a list of specials for the date three days after today, fetched from the server off the
 * main thread. onCreateView works out the request date, builds the views and adapter, starts the
 * fetch, attaches the item click listener and registers a broadcast receiver, in that order.
 * SpecialListThread2 runs the request and posts its result to SpecialListHandler3, which fills
 * listView or shows emptyLayout through this fragment's package-private fields. The formatted date
 * is also written to the shared AppConfig.dateTime.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.SpecialAdapter;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

public class SpecialBallFragment extends Fragment {
	
	protected View rootView;
	ListView listView;
	/**
	 * Display form of the request date, handed on by SpecialItemClickListener3 as the showDate
	 * extra.
	 */
	String showDate;
	SpecialAdapter adapter;
	/**
	 * Value of the date request parameter; onCreateView sets it before requestSpecialList reads
	 * it.
	 */
	private String date;
    private BroadcastReceiver refreshReceiver;
    private ArrayList<SpecialEntity> specialEntities;
	RelativeLayout emptyLayout;
	/**
	 * Assigned by SpecialListHandler3 on every 200 reply; null there means the reply carried no
	 * list.
	 */
	protected ArrayList<SpecialEntity> specialList;

	/**
	 * The null check means only one receiver is ever registered while the field is set; it listens
	 * for broadcasts whose action is IndicatorFragmentActivity's simple class name.
	 */
	private void registerRefreshReceiver() {
		if (refreshReceiver != null) {
			return;
		}
        refreshReceiver = new CityChangeReceiver(this);
		IntentFilter inte = new IntentFilter(IndicatorFragmentActivity.class.getSimpleName());
        getActivity().registerReceiver(refreshReceiver, inte);
    }
	
	/**
	 * The handler is created here on the calling main thread, so the worker thread's replies are
	 * handled back on that thread.
	 */
	final void requestSpecialList() {
        Handler handler = new SpecialListHandler3(this);
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("m", "Ball"));
        params.add(new BasicNameValuePair("a", "special"));
        params.add(new BasicNameValuePair("cityid", AppConfig.cityId + ""));
        params.add(new BasicNameValuePair("date", this.date));
        params.add(new BasicNameValuePair("terminal", "1"));
        new SpecialListThread2(this, params, handler).start();
    }
	
	private void initViews() {
        listView = (ListView)rootView.findViewById(R.id.list);
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.relayout);
        // The adapter is only attached to listView later, when SpecialListHandler3 gets a
        // successful reply.
        adapter = new SpecialAdapter(getActivity(), specialEntities);
    }
	
	private void setListeners() {
		listView.setOnItemClickListener(new SpecialItemClickListener3(this));
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_week1, container, false);
		try {
			Calendar calendar = Calendar.getInstance();
			// 获取当前日期
	        int day = calendar.get(Calendar.DAY_OF_MONTH);
	        // Moves the calendar three days ahead, so a call on the 10th requests the 13th.
	        calendar.add(Calendar.DATE, 3);
	        Date utilDate = calendar.getTime();
            this.date = DateUtils2.formatDate(utilDate);
            AppConfig.dateTime = this.date;
            this.showDate = DateUtils2.formatShowDate(utilDate);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 1、初始化控件
		initViews();
		// 2、请求数据
		requestSpecialList();
        // 3、控件设置监听器
        setListeners();
        // 4、注册Receiver
        registerRefreshReceiver();
        return this.rootView;
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreateView registered.
        getActivity().unregisterReceiver(this.refreshReceiver);
    }
	
}
