/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list. loadAddresses shows the
 * loading dialog and starts a fetch thread with the user id and fixed module, action and terminal
 * parameters. Results go to an AddressListHandler built for this screen. Item taps are wired only
 * when the caller passed type orPreferBuyAdd. Opening the add screen sets needRefresh, so the list
 * is fetched again on each later resume. Returning from a city pick updates the shared
 * AppConfig.cityId, falling back to the city saved in preferences.
 */
package com.beltator.mgolf.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.AddressListAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 *
 * 收货地址列表
 *
 */
public class AddressListActivity extends SwipeBackActivity
{

    PullToRefreshListView listView; // 地址列表
    LinkedList<RespUserAdrrEntity> addressList; // 地址信息
    AddressListAdapter adapter;

    Dialog loadingDialog; // 加载中
    RelativeLayout container;

    private CityEntity city;
    private String cityName;
    private String defaultType = "-1";
    /**
     * Once set by toAddAdress it is not cleared in this class, so every later resume reloads the
     * list.
     */
    public boolean needRefresh = false; // 从新增页回来时要刷新
    private String type; // 页面来源类型

    private TextView titleView;

    /** 获取地址列表 */
    private void loadAddresses(int page, String type)
    {
        // Shown before the thread starts so it is up while the request runs.
        loadingDialog.show();
        AddressListHandler handler = new AddressListHandler(this);
        UserApi userApi = new UserApi(this);
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The uid sent with the request comes from UserApi's stored user id.
        String userid = userApi.getUserId();
        BasicNameValuePair p1 = new BasicNameValuePair("m", "UserInfo");
        BasicNameValuePair p2 = new BasicNameValuePair("a", "useraddr");
        BasicNameValuePair p3 = new BasicNameValuePair("uid", userid);
        BasicNameValuePair p4 = new BasicNameValuePair("terminal", "1");
        params.add(p1);
        params.add(p2);
        params.add(p3);
        params.add(p4);
        AddressListFetchThread thread = new AddressListFetchThread(this, params, handler);
        thread.start();
    }

    private void readType()
    {
        type = getIntent().getStringExtra("type");
    }

    private void initTitle()
    {
        titleView.setText("收货地址");
    }

    private void initViews()
    {
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.setContentView(R.layout.dialog);
        titleView = (TextView) findViewById(R.id.tvtitle);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Only pull-from-start is enabled, so a pull refreshes from the top; reaching the last
        // item is handled by the footer listener instead.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 只支持下拉刷新
        container = (RelativeLayout) findViewById(R.id.relayout);
    }

    private void bindListeners()
    {
        // 地址列表滑动监听器：上拉 下拉
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnLastItemVisibleListener(new AddressListFooterListener(this));
        // Constant first, so a null type, when the intent has no extra, simply skips the item
        // listener.
        if ("orPreferBuyAdd".equals(type))
        {
            // item点击监听
            listView.setOnItemClickListener(new AddressItemClickListener(this));
        }
    }

    private void initAdapter()
    {
        adapter = new AddressListAdapter(this, addressList);
        listView.setAdapter(adapter);
    }

    /**
     * Reads the saved city name into a local, looks up the city and returns the name.
     */
    private String resolveCityName()
    {
        String cityName;
        // Reads the name saved under key cityname in the city preferences, or null when none was
        // stored; that value goes straight to getCityByName.
        SharedPreferences sp = getSharedPreferences("city", Activity.MODE_PRIVATE);
        cityName = sp.getString("cityname", null);
        CityDao cd = new CityDao(this);
        // Sets the city field as a side effect; onActivityResult reads it right after this
        // returns.
        city = cd.getCityByName(cityName); // 获取城市对象
        return cityName;
    }

    /** 返回 */
    public void btBack(View v)
    {
        finish();
    }

    /** 选择城市后回调 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the value of Activity.RESULT_CANCELED, so this branch runs for a backed-out picker
        // too, as long as it still returned data.
        if (resultCode == 0)
        {
            if (data != null)
            {
                city = (CityEntity) data.getSerializableExtra("city");
                if (city != null)
                { // 获取选中城市
                    // The numeric id is stored as its decimal string, e.g. id 12 becomes "12".
                    AppConfig.cityId = "" + city.getId();
                }
                else
                { // 未选择，继续使用之前
                    cityName = resolveCityName();
                    // If the saved name matches no city, the shared id is set to null.
                    AppConfig.cityId = city != null ? "" + city.getId() : null;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address_list);
        readType();
        initViews();
        initTitle();
        bindListeners();
        loadAddresses(1, defaultType);
        initAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the group_purchase menu and returns true so the menu is shown.
        getMenuInflater().inflate(R.menu.group_purchase, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        super.onResume();
        // Reloads page 1 on every resume once the add screen has been opened.
        if (needRefresh)
        {
            loadAddresses(1, defaultType);
        }
        // Finishes the screen when the app is exiting.
        if (((MgApplication) getApplication()).isExiting())
        {
            finish();
        }
    }

    /** 去添加收货地址 */
    public void toAddAdress(View view)
    {
        // Set before leaving, so the list reloads when this screen comes back, whether or not an
        // address was saved.
        needRefresh = true;
        Intent intent = new Intent(this, AddressEditActivity.class);
        // Request code 0; onActivityResult here tests only the result code.
        startActivityForResult(intent, 0);
    }
}
