/*
 * Shows a member's consumption records in a pull-to-refresh list with a profile panel as its
 * header, and fetches the data for that panel. onCreate sets up the image options, views and
 * listeners. Each onResume resets page to 1 and sends two requests: a paged consumption-list POST
 * answered by MemberConsumeListCallback, and a user-info request run on MemberCenterRequestThread
 * with a MemberCenterHandler. The list, adapter, dialog, refresh layout, page counters and
 * firstLoad are package-visible or protected so those helper classes can reach them.
 * updateUserInfo dereferences user, so user must be set before it runs.
 */
package com.beltator.mgolf.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.MemberCenterAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.member.MemberCenterListEntity;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberCenterActivity extends SwipeBackActivity {

	/**
	 * page is the page number to request next and is reset to 1 on every resume; totalPages stays
	 * 0 until it is assigned elsewhere.
	 */
	protected int page = 1;
	protected int totalPages;

	/**
	 * 加载会员消费记录
	 */
	void loadConsumeList(int i) {
		// Only the first load shows the modal dialog; later pull-up loads show none here.
		if (firstLoad)
			loadingDialog.show();
		// End-of-data guard. For example, with totalPages 3 and i 4 on a later load, it shows a
		// toast and ends the pull with finishLoading(0) without a request. It never fires on the
		// first load or while totalPages is still 0.
		if (!firstLoad && i > totalPages && totalPages > 0) {
			ToastUtil.show(this, "没有更多数据了");
			refreshLayout.finishLoading(0);
			return;
		}
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "OrderCourtVip");
		params.put("a", "vipConsumeDetailList");
		params.put("page", i + "");
		// Each request asks for ten records of the given page.
		params.put("number", "10");
		params.put("uid", userId);
		params.put("terminal", "1");
		// When offline, both the pull indicator and the dialog are closed so neither stays on
		// screen, and no request is sent.
		if (!NetworkUtil.areNetworksConnected(this)) {
			ToastUtil.show(this, "网络不给力，请检查");
			refreshLayout.finishLoading(0);
			loadingDialog.dismiss();
		} else {
			// The callback is built with this activity and the requested page number i.
			finalHttp.post("http://www.app-host.example/m.php", params,
					new MemberConsumeListCallback(this, i));
		}
	}

	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private ListView listView;
	private ImageView headImageView;
	private ImageView vipTagView;
	private TextView countView;
	private TextView nameView;
	Dialog loadingDialog;
	PullToRefreshLayout refreshLayout;
	private Button payButton;
	/**
	 * memberList is the same instance handed to memberAdapter in initViews, so the adapter reads
	 * whatever is put into it.
	 */
	LinkedList<MemberCenterListEntity> memberList;
	MemberCenterAdapter memberAdapter;
	TextView headTipView;
	ImageView headBottomView;

	/**
	 * 第一次显示数据
	 */
	boolean firstLoad = true;

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.content_view);
		// The profile panel is inflated without a parent and added as the list header so it
		// scrolls with the records. addHeaderView runs before setAdapter, which older Android
		// versions require.
		View view = View.inflate(this, R.layout.head_member_center, null);
		view.setBackgroundColor(getResources().getColor(R.color.all_bg_color));
		headImageView = (ImageView) view.findViewById(R.id.ivpic);
		vipTagView = (ImageView) view.findViewById(R.id.iv_reletag);
		countView = (TextView) view.findViewById(R.id.count);
		nameView = (TextView) view.findViewById(R.id.name);
		payButton = (Button) view.findViewById(R.id.bt_payfee);
		headBottomView = (ImageView) view.findViewById(R.id.head_bttom_borld);
		headTipView = (TextView) view.findViewById(R.id.head_tip);
		listView.addHeaderView(view);
		memberList = new LinkedList<MemberCenterListEntity>();
		memberAdapter = new MemberCenterAdapter(this, memberList);
		listView.setAdapter(memberAdapter);
	}

	private void initListeners() {
		refreshLayout.setOnRefreshListener(new MemberRefreshListener(this));
		payButton.setOnClickListener(new MemberCenterOpenClickListener(this));
	};

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {

		// The user-info request runs off the UI thread on MemberCenterRequestThread, which
		// receives the handler for reporting its result.
		MemberCenterHandler handler = new MemberCenterHandler(this);
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		pairs.add(new BasicNameValuePair("m", "UserInfo"));
		pairs.add(new BasicNameValuePair("a", "userinfo"));
		pairs.add(new BasicNameValuePair("uid", userId));
		pairs.add(new BasicNameValuePair("terminal", "1"));
		new MemberCenterRequestThread(this, pairs, handler).start();
	}

	/**
	 * 加载用户头像
	 * 
	 * @param imgUrl
	 */
	protected void loadHeadImage(String imgUrl) {
		imageLoader.displayImage(imgUrl, headImageView, imageOptions);
	}

	/**
	 * 点击返回
	 * 
	 * @param v
	 */
	public void btBack(View v) {
		finish();
	}

	protected UserEntity user;

	protected void updateUserInfo() {
		// A vip value of "0" selects the vip drawable and "1" selects vip2. Any other value,
		// including null, leaves the previous image.
		String vipLevel = user.getVip();
		if ("0".equals(vipLevel)) {
			vipTagView.setImageResource(R.drawable.vip);
		} else if ("1".equals(vipLevel)) {
			vipTagView.setImageResource(R.drawable.vip2);
		}
		// Shows the count with a 次 suffix, e.g. vipcount 5 displays "5次".
		countView.setText(new StringBuilder().append(user.getVipcount())
				.append("次")
				.toString());
		String name = user.getNickname();
		// An empty nickname falls back to the mobile number.
		if (StringUtils.isEmpty(name)) {
			name = user.getMobile();
		}
		nameView.setText(name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_member_center);
		imageLoader = ImageLoader.getInstance();
		// main_top is shown while loading, for empty URIs and on failure. Images are cached in
		// memory and on disk. A corner radius of 0 in RoundedBitmapDisplayer gives square corners.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.main_top)
				.showImageForEmptyUri(R.drawable.main_top)
				.showImageForEmptyUri(R.drawable.main_top)
				.showImageOnFail(R.drawable.main_top).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();

		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication mgApplication = (MgApplication) getApplication();
		boolean exiting = mgApplication.isExiting();
		// If the application is exiting, the screen closes instead of reloading.
		if (exiting) {
			finish();
		} else {
			// 每次回到本页都从第一页重新加载
			page = 1;
			// Page 1 is requested while firstLoad is still true on the first resume, so the dialog
			// appears.
			loadConsumeList(page);
			loadUserInfo();
		}
	}

	protected HashMap<String, Object> extraParams;

	/**
	 * Click handler that posts the vipIntroduce request with the user id and shows the loading
	 * dialog. MemberInfoCallback receives the response.
	 */
	public void showprivilege(View view) {

		if (!NetworkUtil.areNetworksConnected(this)) {
			ToastUtil.show(this, R.string.net_tip);
		} else {
			UserApi userApi = new UserApi(this);
			String userId = userApi.getUserId();
			FinalHttp http = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("m", "OrderCourtVip");
			params.put("a", "vipIntroduce");
			params.put("uid", userId);
			params.put("terminal", "1");
			if (!NetworkUtil.areNetworksConnected(this)) {
				ToastUtil.show(this, "网络不给力，请检查");
			} else {
				loadingDialog.show();
				http.post("http://www.app-host.example/m.php", params, new MemberInfoCallback(this));
			}
		}
	}
}
