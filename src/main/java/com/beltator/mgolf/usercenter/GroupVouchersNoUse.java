/*
 * Shows the comments for one product in a pull-to-refresh list. proid and reltab come from the
 * launching intent, and loadComments sends them as a Comment/evapro request on an
 * EvaluationRequestThread with an EvaluationHandler. Refreshing and reaching the end of the list
 * are handled by EvaluationRefreshListener and EvaluationLoadListener, both built with this
 * activity. The screen can also open CityActivity and store the chosen city's id in
 * AppConfig.cityId, falling back to the city saved in preferences.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CommentAdapter;
import com.beltator.mgolf.city.CityActivity;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GroupVouchersNoUse extends SwipeBackActivity {
	/**
	 * Product id read from the "proid" extra and sent with every comment request.
	 */
	String proid;

	/**
	 * Read from the "reltab" extra and sent with every request.
	 */
	String reltab;

	/**
	 * Paging counter that is only advanced for next-page loads.
	 */
	int pageNo = 1;

	private CityEntity city;

	private String cityId;
	LinkedList<Evapro> comments;

	private String commentType = "-1";

	Dialog loadingDialog;
	PullToRefreshListView listView;

	com.beltator.mgolf.adapter.CommentAdapter adapter;

	

	private void loadComments(int from, String commentType2) {
		loadingDialog.show();
		final Handler handler = new EvaluationHandler(this);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (from == 2) {
			// Post-increment sends the current value and then advances it: with pageNo 1 the
			// request carries page 1 and pageNo becomes 2.
			params.add(new BasicNameValuePair("page", (pageNo++) + ""));
		}
		params.add((new BasicNameValuePair("m", "Comment")));
		params.add((new BasicNameValuePair("a", "evapro")));
		params.add(new BasicNameValuePair("proid", proid));
		params.add(new BasicNameValuePair("reltab", reltab));
		// A page value of 1 is added on every call, after any page entry added above.
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("number", "10"));
		params.add(new BasicNameValuePair("terminal", "1"));
		EvaluationRequestThread evaluationRequestThread = new EvaluationRequestThread(this, params, handler);

		evaluationRequestThread.start();

	}

	private void readIntent() {
		Intent intent = getIntent();
		proid = intent.getStringExtra("proid");
		reltab = intent.getStringExtra("reltab");
	}

	private void initLoadingAndList() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setMode(Mode.BOTH);
	}

	private void initListeners() {
		listView.setOnRefreshListener(new EvaluationRefreshListener(this));
		listView.setOnLastItemVisibleListener(new EvaluationLoadListener(this));
	}

	private void initAdapter() {
		if (adapter == null) {
			adapter = new CommentAdapter(this, comments);
			listView.setAdapter(adapter);
		}

	}

	/**
	 * Reads the saved city name from the "city" preferences and looks it up through CityDao, also
	 * storing the result in city. Returns the id as a string, or null when no city matches.
	 */
	private String loadSavedCity() {
		String cityName = getSharedPreferences("city", MODE_PRIVATE)
				.getString("cityname", null);
		CityDao dao = new CityDao(this);
		city = dao.getCityByName(cityName);
		return city != null ? city.getId() + "" : null;
	}

	public void changelocation(View view) {
		Intent intent = new Intent(this, CityActivity.class);
		// Request code 0; onActivityResult does not check it.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with resultCode 0, the value of RESULT_CANCELED, and a non-null intent are
		// handled. A missing city extra falls back to loadSavedCity, which can put null into
		// AppConfig.cityId.
		if (resultCode == 0 && data != null) {
			city = (CityEntity) data.getSerializableExtra("city");
			if (city != null) {
				AppConfig.cityId = city.getId() + "";
			} else {
				cityId = loadSavedCity();
				AppConfig.cityId = cityId;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_group_vouchers_list);
		readIntent();
		initLoadingAndList();
		initListeners();
		// First load with the "-1" type; the adapter is created right after the request starts.
		loadComments(1, commentType);
		initAdapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.group_purchase, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		boolean exiting = application.isExiting();
		// Finishes when the application is in its exiting state.
		if (exiting) finish();
	}

}
