/*
 * Reloads the first page of comments in the background, then on the main thread replaces the
 * activity's commentList with it. doInBackground posts the product id and reltab, with the page
 * fixed at 1 and ten items per page. onPostExecute passes the resulting list, or null on failure,
 * to showComments.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Evapro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class CommentRefreshTask extends AsyncTask {

	final MoreCommentList activity;

	CommentRefreshTask(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	protected LinkedList<Evapro> fetchComments(String... paramVarArgs) {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("m", "Comment"));
		params.add(new BasicNameValuePair("a", "evapro"));
		params.add(new BasicNameValuePair("proid", paramVarArgs[0]));
		params.add(new BasicNameValuePair("reltab", paramVarArgs[1]));
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("number", "10"));
		params.add(new BasicNameValuePair("terminal", "1"));
		HashMap<String, Object> hMap = null;
		try {
			hMap = new ProParser().fetchEvaproList("http://www.shop.example/m.php", params, 2);
		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// the request failed; the post-execute step handles a null list
		if (hMap == null) {
			return null;
		}
		LinkedList<Evapro> list = (LinkedList<Evapro>) hMap.get("evaproList");
		return list;
	}

	protected void showComments(LinkedList<Evapro> list) {
		// The old comments are cleared only when the reply has at least one comment. A failed or
		// empty reply leaves the list as it was, though the refresh indicator is still stopped
		// below.
		if (list != null && list.size() > 0) {
			activity.commentList.clear();
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Evapro evapro = (Evapro) iterator.next();
				// Kept in the reply's order, newest first.
				activity.commentList.addLast(evapro);
			}
		}
		activity.commentAdapter.notifyDataSetChanged();
		activity.commentListView.onRefreshComplete();
		super.onPostExecute(list);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Expects a String[] of product id and reltab, as CommentRefreshListener passes to
		// execute; no page is read from it.
		LinkedList<Evapro> list = fetchComments((String[]) params);
		return list;
	}

	@Override
	protected void onPostExecute(Object result) {
		showComments((LinkedList<Evapro>) result);
	}
}
