/*
 * Loads the next page of comments in the background and appends it to the activity's shared
 * commentList. The caller passes the product id, reltab and page number as three strings, and
 * doInBackground posts them with ten items per page. onPostExecute hands the returned list to
 * appendComments on the main thread. A failed request rolls activity.page back, so the next pull
 * asks for the same page again.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class CommentLoadMoreTask extends AsyncTask {

	final MoreCommentList activity;

	/**
	 * Set on the background thread when the request threw or returned no map; appendComments reads
	 * it after the task finishes.
	 */
	private boolean loadFailed;
	
	CommentLoadMoreTask(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	protected LinkedList<Evapro> fetchMoreComments(String... params) {
		ArrayList arrayList = new ArrayList();
		arrayList.add(new BasicNameValuePair("m", "Comment"));
		arrayList.add(new BasicNameValuePair("a", "evapro"));
		arrayList.add(new BasicNameValuePair("proid", params[0]));
		arrayList.add(new BasicNameValuePair("reltab", params[1]));
		arrayList.add(new BasicNameValuePair("page", params[2]));
		arrayList.add(new BasicNameValuePair("number", "10"));
		arrayList.add(new BasicNameValuePair("terminal", "1"));
		HashMap<String, Object> hMap = null;
		try {
			hMap = new ProParser().fetchEvaproList("http://www.shop.example/m.php", arrayList, 2);
		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// the request failed; the post-execute step handles a null list
		if (hMap == null) {
			loadFailed = true;
			return null;
		}
		LinkedList<Evapro> lList = (LinkedList<Evapro>) hMap.get("evaproList");
		return lList;
	}

	protected void appendComments(LinkedList<Evapro> paramLinkedList) {
		if (loadFailed) {
			// Undoes the increment made before the request: if page 3 fails, page goes back to 2,
			// and the next pull requests 3 again.
			activity.page--;
			ToastUtil.show(activity, "加载失败，请重试");
		} else if ((paramLinkedList != null) && (paramLinkedList.size() > 0)) {
			Iterator localIterator = paramLinkedList.iterator();
			while (localIterator.hasNext()) {
				Evapro evapro = (Evapro) localIterator.next();
				activity.commentList.addLast(evapro);
			}
		} else {
			ToastUtil.show(activity, "没有更多数据了");
		}
		activity.commentAdapter.notifyDataSetChanged();
		activity.commentListView.onRefreshComplete();
		super.onPostExecute(paramLinkedList);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds only because callers pass a String[] to execute, which then arrives here
		// as the varargs array itself.
		LinkedList<Evapro> lList = fetchMoreComments((String[]) params);
		return lList;
	}

	@Override
	protected void onPostExecute(Object result) {
		appendComments((LinkedList<Evapro>) result);
	}
}
