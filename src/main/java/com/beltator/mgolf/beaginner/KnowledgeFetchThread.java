/*
 * Background thread that requests the knowledge list page described by params and posts the
 * outcome to the given handler. Success sends code 200 carrying the result map, a connect timeout
 * sends -1, and an I/O or other error sends 500. Each failure is also logged through ErrorLogger.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BeginnerDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class KnowledgeFetchThread extends Thread{

	final BeginActivity activity;
	private final ArrayList params;
	private final Handler handler;
	KnowledgeFetchThread(BeginActivity activity,ArrayList params,Handler handler){
		this.activity=activity;
		this.params=params;
		this.handler=handler;
	}
	public void run(){
		try {
			BeginnerDataFetcher fetcher=new BeginnerDataFetcher();
			HashMap<String,Object> data=fetcher.getKnowledgeList("http://www.service.example/m.php", params, 2);
			Message msg=Message.obtain(handler,200);
			msg.obj=data;
			msg.sendToTarget();
		}catch(ConnectTimeoutException e){
			int failture=-1;
			Message.obtain(handler,failture).sendToTarget();
			ErrorLogger.logException(e);
			
		}catch(IOException e){
			int failture=500;
			Message.obtain(handler,failture).sendToTarget();
			ErrorLogger.logException(e);			
		}catch(Exception e){
			int failture=500;
			Message.obtain(handler,failture).sendToTarget();
			ErrorLogger.logException(e);
		}	
	}
}
