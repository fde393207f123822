/*
 * Shows one college's details from the server. onCreate prepares the image loader options and the
 * views, then loadCollegeInfo reads the int collegeid extra and posts the College request, with
 * CollegeInfoCallback taking the reply. fillViews, loadImages and toBallImageView all read
 * collegeInfo, so they can only run once it has been set. toCollegeInfo passes the same id on to
 * CoachListActivity as a string.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.BallImgActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.beaginer.CollegeInfoCoachEntity;
import com.beltator.mgolf.entity.beaginer.CollegeInfoEntity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 学院单页信息
 * */
public class CollegeInfoActivity extends SwipeBackActivity{

	private TextView nameView, addressView, coachNumView, introView;
	
	private ImageLoader imageLoader;
	
	private DisplayImageOptions imageOptions;
	
	/**
	 * collegeImage shows the college cover, and the three coach views are filled in order from the
	 * coach list.
	 */
	private ImageView collegeImage, coachImage1, coachImage2, coachImage3;
	//学院详细信息
	protected CollegeInfoEntity collegeInfo;
	
	/**
	 * Set only in loadCollegeInfo, so toCollegeInfo depends on onCreate having run that method
	 * first.
	 */
	private int collegeId;
	
	Dialog loadingDialog;
	
	protected int page = 1;
	
	boolean showLoading = true;
	
	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		collegeImage = (ImageView)findViewById(R.id.ivpic);
		coachImage1 = (ImageView)findViewById(R.id.imageView1);
		coachImage2 = (ImageView)findViewById(R.id.imageView2);
		coachImage3 = (ImageView)findViewById(R.id.imageView3);
		nameView = (TextView)findViewById(R.id.tvname);
		addressView = (TextView)findViewById(R.id.tvaddress);
		coachNumView = (TextView)findViewById(R.id.tvcoachnum);
		introView = (TextView)findViewById(R.id.tvintroduce);
	}
	
	public void btBack(View v){
		this.finish();
	}
	
	/**
	 * The id is read from the intent here, not in onCreate, so every call re-reads it before
	 * building the request.
	 */
	protected void loadCollegeInfo() {
		Intent intent = getIntent();
		// When the extra is missing the id is 0, and "0" is then sent in the request and passed on
		// to the coach list.
		collegeId = intent.getIntExtra("collegeid", 0);
		// If the network is down, no callback runs, so the dialog is dismissed here instead.
		loadingDialog.show();
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Coach");
		params.put("a", "College");

		params.put("collegeid", collegeId+"");
		params.put("terminal", "1");
		if (!NetworkUtil.isNetworkAvailable(this)) {
			loadingDialog.dismiss();
			ToastUtil.show(this, "网络不给力，请检查");
		} else {
			finalHttp.post("http://www.sportsclub.example/m.php", params,
					new CollegeInfoCallback(this));
		}
	}
	/**
	 * Needs collegeInfo to be set. The coach count gets the suffix "名", so a count of 5 shows as
	 * "5名".
	 */
	protected void fillViews(){
		nameView.setText(collegeInfo.getName());
		coachNumView.setText(collegeInfo.getCoachnumber()+"名");
		addressView.setText(collegeInfo.getAddress());
		introView.setText(collegeInfo.getIntroduce());
	}

	/**
	 * The picture field holds a comma-separated list of URLs and only the first one becomes the
	 * cover, e.g. "a.jpg,b.jpg" gives "a.jpg". A null picture passes "", which the options map to
	 * the main_top drawable.
	 */
	protected void loadImages() {
		String photos_url = collegeInfo.getPicture();
		String photo_cover = "";
		if(photos_url != null){
			String[] urls = photos_url.split(",");
			photo_cover = urls[0];
		}
		imageLoader.displayImage(photo_cover, collegeImage, imageOptions);

		//教练照片
		ArrayList<CollegeInfoCoachEntity> coachList = collegeInfo.getCoach();
		if(coachList != null){
			// Up to three coach photos fill the slots in list order. Coaches past the third are
			// ignored, and slots with no matching coach keep whatever they already showed.
			if(coachList.size() == 1){
				imageLoader.displayImage(coachList.get(0).getCoachphoto(), coachImage1, imageOptions);
			}else if(coachList.size() == 2){
				imageLoader.displayImage(coachList.get(0).getCoachphoto(), coachImage1, imageOptions);
				imageLoader.displayImage(coachList.get(1).getCoachphoto(), coachImage2, imageOptions);
			}else if(coachList.size() >= 3){
				imageLoader.displayImage(coachList.get(0).getCoachphoto(), coachImage1, imageOptions);
				imageLoader.displayImage(coachList.get(1).getCoachphoto(), coachImage2, imageOptions);
				imageLoader.displayImage(coachList.get(2).getCoachphoto(), coachImage3, imageOptions);
			}
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_college_info);
		imageLoader = ImageLoader.getInstance();
		// main_top is shown while loading, for an empty URI and on failure. Images are cached in
		// memory and on disk, and a corner radius of 0 keeps them square.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.main_top)
		.showImageForEmptyUri(R.drawable.main_top)
		.showImageForEmptyUri(R.drawable.main_top)
		.showImageOnFail(R.drawable.main_top)
		.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0)).build();		
		// initViews must run first, because loadCollegeInfo shows the loadingDialog that it
		// creates.
		initViews();
		loadCollegeInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        // Once the application is flagged as exiting, every resumed screen finishes itself, which
        // unwinds the activity stack.
        if (((MgApplication)this.getApplication()).isExiting()) {
            this.finish();
        }
	}
	
	//查看学院大图
    public void toBallImageView(View v){
    	// Nothing happens without a network or when the college has no pictures. When it opens,
    	// BallImgActivity gets the whole comma-separated list under "imgUri", not just the cover.
    	if(NetworkUtil.isNetworkAvailable(this)){
    		Intent intent = new Intent(this, BallImgActivity.class);
    		String photos_url = collegeInfo.getPicture();
    		if(photos_url != null){
    			intent.putExtra("imgUri", photos_url);
    			startActivity(intent);
    		}
    	}
    }
    
    //教练列表
    public void toCollegeInfo(View v){
    	Intent intent = new Intent(this, CoachListActivity.class);
    	// Sent as a string because CoachListActivity reads "collegeid" with getStringExtra, so an
    	// int extra would arrive there as null and then become "".
    	intent.putExtra("collegeid", collegeId+"");
    	this.startActivity(intent);
    }
}
