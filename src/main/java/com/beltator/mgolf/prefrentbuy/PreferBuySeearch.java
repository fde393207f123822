/*
 * Lets the user type a product search, offers suggestions in a list, keeps a search history and
 * sends the search to the server. The activity is its own click listener for the search button and
 * for the suggestion views built by SuggestAdapter. Other listeners receive this activity and
 * share searchEdit, keyword and the adapter. Pressing search saves the text to history, refreshes
 * the suggestions, then posts the query through FinalHttp to SearchResultCallback.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.myview.SearchSuggestion;
import com.beltator.mgolf.myview.SuggestAdapter;
import com.beltator.mgolf.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PreferBuySeearch extends SwipeBackActivity implements View.OnClickListener{

	EditText searchEdit;
	protected ArrayList<Pro> proList;
	SuggestAdapter suggestAdapter;
	String keyword;
	
	ListView suggestListView;
	private TextView searchButton;
	ImageView clearButton;
	RelativeLayout searchLayout;
	
	private void setClickListeners(){
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
	}
	
	private void initViews(){
		searchLayout = (RelativeLayout)findViewById(R.id.relayout);
		clearButton = (ImageView)findViewById(R.id.ivdel);
	}
	
	private void initSearchViews(){
		// This activity is passed as the click listener, so taps on suggestion views arrive in
		// onClick with a SearchSuggestion tag.
		suggestAdapter = new SuggestAdapter(this, 10, this);
		suggestListView = (ListView) findViewById(R.id.auto_listview);
		suggestListView.setAdapter(suggestAdapter);
		
		suggestListView.setOnItemClickListener(new SuggestionClickListener(this));
		searchButton = (TextView) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		
		searchEdit = (EditText) findViewById(R.id.auto_edit);	
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	/**
	 * Nothing is sent when the box is empty; the post returns at once and results are handled by
	 * SearchResultCallback.
	 */
	private void searchRemote(){
		keyword = searchEdit.getText().toString();
		if (!StringUtils.isEmpty(keyword)) {
			AjaxParams params = new AjaxParams();
			params.put("m", "GoodsSearch");
			params.put("a", "search");
			params.put("name", keyword);
			params.put("terminal", "1");

			FinalHttp http = new FinalHttp();
			http.post("http://www.mallserver.example/m.php", params,
					new SearchResultCallback(this));
		}
	}
	
	/**
	 * History is one comma-separated string in the "search_history" preferences, and the new term
	 * is moved or added to the front: with "b,a," saved, searching "a" stores "a,b,".
	 */
	private void saveSearchHistory(){
		String content = searchEdit.getText().toString().trim();
		if(content.length()<1)
			return;
		SharedPreferences sp = getSharedPreferences("search_history", Activity.MODE_PRIVATE);
		String history = sp.getString("search_history", ""); 
		// An empty saved value splits into one empty string, so historyList always has at least
		// one entry at this point.
		String tmpHistory[] = history.split(",");
		ArrayList<String> historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
		if(historyList.size()>0){
			for(int i=0; i<historyList.size();i++){
				// Only the first match is removed, then the term is inserted at index 0.
				if(content.equals(historyList.get(i))){
					historyList.remove(i);
					break;
				}
			}
			historyList.add(0, content);
		}
		if(historyList.size() > 0){
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<historyList.size();i++){
				sb.append(historyList.get(i)+",");
			}
			sp.edit().putString("search_history", sb.toString()).commit();
		}else{
			sp.edit().putString("search_history", content+",").commit();
		}
	}
	
	public void btBack(View v){finish();}

	@Override
	public void onClick(View v) {
		// Steps run in order: save history, refresh suggestions, then send the query.
		if(v.getId() == R.id.search_button){
			saveSearchHistory();
			suggestAdapter.refresh();
			searchRemote();
		}else{
			// Any other clicked view is taken as a suggestion row tagged with a SearchSuggestion;
			// its keyword is copied into the box without searching.
			SearchSuggestion suggest = (SearchSuggestion) v.getTag();
			searchEdit.setText(suggest.getKeyword());	
		}				
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_prefer_buy_search);
		// initViews must precede setClickListeners, which uses the clear button it finds.
		initViews();
		initSearchViews();
		setClickListeners();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		 if (keyCode == KeyEvent.KEYCODE_BACK) { 		
			if ( event.getRepeatCount() == 0) {
				finish();
			}
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)this.getApplication();
		if(app.isExiting()){
			finish();
		}
	}
}
