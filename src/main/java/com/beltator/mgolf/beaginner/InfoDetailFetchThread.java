/*
 * Background thread that fetches one knowledge item's detail from the service and reports to the
 * handler by message code. Success sends 200 with the result map as obj, a connect timeout sends
 * -1, and any other failure sends 500 and is logged. The handler gets one message for each
 * outcome, so it can always close its progress dialog.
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

class InfoDetailFetchThread extends Thread{

	final BeginnerInfoDetailActivity activity;
	private final ArrayList params;
	private final Handler handler;
	InfoDetailFetchThread(BeginnerInfoDetailActivity activity,ArrayList params,Handler handler){
		this.activity=activity;
		this.params=params;
		this.handler=handler;
	}
	public void run(){
		try {
			BeginnerDataFetcher fetcher=new BeginnerDataFetcher();
			HashMap<String,Object> data=fetcher.getInfoDetail("http://www.service.example/m.php", params, 2);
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
