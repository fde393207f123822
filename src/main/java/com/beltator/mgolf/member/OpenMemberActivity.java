/*
 * Lists the VIP membership levels a user can choose from. onCreate sets up the view and shows the
 * loading dialog, reads the from and rgid extras, posts the vipLevel request answered by
 * VipLevelLoadCallback, and then attaches OpenMemberItemClickListener. The list, adapter, level
 * list, dialog and extras are package-visible so those helper classes can use them. onResume
 * closes the screen once the application reports it is exiting.
 */
package com.beltator.mgolf.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.VipLevelAdapter;
import com.beltator.mgolf.entity.member.VipLevelEntity;

import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class OpenMemberActivity extends SwipeBackActivity {

	     ListView listView;
	     VipLevelAdapter levelAdapter;
	     /**
	      * levels is the list instance given to levelAdapter.
	      */
	     LinkedList<VipLevelEntity> levels;
	     Dialog loadingDialog;

	    String from;

		    String rgid;
	

			private void readIntent(){
		       Intent intent=getIntent();
		       from=intent.getStringExtra("from");
		       rgid=intent.getStringExtra("rgid");
		    }
			
			private void initListeners(){
		        listView.setOnItemClickListener(new OpenMemberItemClickListener(this));
		    };


		    private void initViews(){
		    	loadingDialog=new Dialog(this, R.style.MyDialogTheme);  
		        loadingDialog.setContentView(R.layout.dialog); 
		        // The dialog is shown before the request is sent. No method in this class
		        // dismisses it.
		        loadingDialog.show();
		        listView=(ListView)findViewById(R.id.lv_openmember_list);
		        levels=new LinkedList<VipLevelEntity>();
		        levelAdapter=new VipLevelAdapter(this, levels);
		        
		       
		    }
		    
		    private void loadVipLevels(){
		    	
		    	FinalHttp finalHttp=new FinalHttp();
		    	
		    	AjaxParams params=new AjaxParams();
		    	
		    	params.put("m", "OrderCourtVip");
		    	
		    	params.put("a", "vipLevel");
		    	
		    	// The level request sends only the module, action and terminal, with no user id.
		    	params.put("terminal", "1");
		    	
		    	finalHttp.post("http://www.app-host.example/m.php",params, new VipLevelLoadCallback(OpenMemberActivity.this));
		    }
		    public void btBack(View v){
		    	
		    	finish();
		    }

		    @Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.ac_open_member);
				
				// initViews runs before loadVipLevels so the dialog, level list and adapter exist
				// before the callback is created. readIntent also runs before the request.
				initViews();
				
				readIntent();
				
				loadVipLevels();
				
				initListeners();
				
			}
		    
		    /**
			 * 获取判断登录状态
			 */
			@Override
			protected void onResume() {
				super.onResume();
				MgApplication mgApplication=(MgApplication)getApplication();
				boolean exiting=mgApplication.isExiting();
				if(exiting){
					finish();
				}
			}
			
}
