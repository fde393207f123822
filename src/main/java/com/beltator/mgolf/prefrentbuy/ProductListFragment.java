/*
 * Shows one page of the pre-buy pager as a pull-to-refresh product list for a single product type.
 * loadPage sends the type, sort, rule and page number, and the reply callback fills proList and
 * the adapter. The refresh and load-more listeners move currentPage and set refreshing before
 * calling loadPage. setFilter, reached from the shared option button's popup, changes the sort and
 * starts over at page 1.
 */
package com.beltator.mgolf.prefrentbuy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.PrebuyOptionAdapter;
import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class ProductListFragment extends Fragment {
	PullToRefreshLayout refreshLayout;
	private ListView listView;
	protected ProductAdapter adapter;
	/** This fragment's products; each pager page keeps its own. */
	LinkedList<Pro> proList;
	/**
	 * currentPage is the last page asked for; totalPages stays 0 until a reply sets it from its
	 * pageinfo.
	 */
	protected int currentPage = 1, totalPages;
	/**
	 * True for a pull refresh and false for load-more; loadPage skips its past-the-end check when
	 * it is true.
	 */
	protected boolean refreshing;
	private Button optionButton;
	boolean filtered = false;

	public int productType = 1;
	int sortType = 0;
	int ruleType = 0;

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
		listView.setOnItemClickListener(new ProductItemClickListener2(this));
	}

	public void loadCurrentPage() {
		loadPage(currentPage);
	}

	protected void loadPage(int page) {
		// A page beyond totalPages counts as past the end only for load-more; a pull refresh
		// always fetches. totalPages of 0 means no response has arrived yet, so the request goes
		// out.
		if (!refreshing && page > totalPages && totalPages > 0) {
			ToastUtil.show(getActivity(), "没有更多数据了");
			refreshLayout.finishLoading(0);
		} else {
			FinalHttp httpUtils = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("m", "ProductType");
			params.put("a", "index");
			params.put("type", productType + "");
			params.put("sort", sortType + "");
			params.put("page", page + "");
			params.put("rule", ruleType + "");
			params.put("terminal", "1");
			httpUtils.post("http://www.shop.example/m.php", params, new ProductListCallback2(this, page));
		}
	}

	public void setFilter(int type, int sortType, int rule) {
		this.productType = type;
		this.sortType = sortType;
		this.ruleType = rule;
		// proList is created in onCreateView, so it can still be null before the view exists.
		if (proList != null) {
			proList.clear();
		}
		// Page 1 is always requested here. The past-the-end check needs page above totalPages, and
		// 1 > totalPages holds only while totalPages is 0, which the check also excludes.
		loadPage(1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		optionButton = (Button) getActivity().findViewById(R.id.bt_option);
		optionButton.setOnClickListener(new OptionButtonClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_item, container, false);
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		listView = (ListView) rootView.findViewById(R.id.content_view);
		productType = getArguments().getInt("type");
		// Only type 0 loads as soon as its view is built; other types wait for loadCurrentPage
		// from the pager's page-change listener. loadPage only starts the request, and the
		// callback that fills proList and adapter, both assigned below, must run after this method
		// returns.
		if (productType == 0) {
			refreshing = true;
			currentPage = 1;
			loadPage(currentPage);
		}
		proList = new LinkedList<Pro>();
		adapter = new ProductAdapter(getActivity(), proList);
		listView.setAdapter(adapter);
		bindListeners();
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("mItems", proList);
	}

	public void toOptionPop() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View popView = inflater.inflate(R.layout.prebuy_option_pop, null);
		popView.setBackgroundColor(Color.WHITE);
		// This constructor takes the button as the content view; setContentView below replaces it
		// with the inflated popup, 300 pixels wide.
		final PopupWindow popupWindow = new PopupWindow(optionButton, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popView);

		ListView list = (ListView) popView.findViewById(R.id.list);
		// The order of these labels must match the position switch in OptionPopupClickListener,
		// which turns row 0 into sort 0 and rule 1.
		ArrayList<String> lists = new ArrayList<String>();
		lists.add("价格最高");
		lists.add("价格最低");
		lists.add("折扣最高");
		lists.add("折扣最低");
		// This local adapter serves the option list and hides the product adapter field of the
		// same name.
		PrebuyOptionAdapter adapter = new PrebuyOptionAdapter(getActivity(), lists);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OptionPopupClickListener(this, adapter, popupWindow));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(optionButton);
	}

}
