/*
 * Shows one coach with a like button, a contact dialog and a list of comments. onCreate sets up
 * the image options, initViews builds a list header holding the coach fields and an empty
 * CommentAdapter, and loadCoachInfo posts the info request to CoachInfoCallback. fillViews and
 * loadImages read coachInfo, and loadComments and handleClick send coachId, so they only work
 * after loadCoachInfo has run and coachInfo has been set. The like request goes to
 * CoachLikeCallback, and the comments go to CoachCommentCallback, which fills commentAdapter.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CommentAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.beaginer.CoachInfoEntity;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 教练详情: the coach of the "coachid" extra, its likes, contact and comments.
 */
public class CoachInfoActivity extends SwipeBackActivity{

	/**
	 * Taken from the "coachid" extra in loadCoachInfo rather than in onCreate, so it stays null
	 * until that call.
	 */
	private String coachId;

	/**
	 * Null until something outside this class sets it; toContact checks for null, but fillViews
	 * and loadImages do not.
	 */
	protected CoachInfoEntity coachInfo;

	Dialog loadingDialog;

	private TextView nameView, sexView, ageView, ballageView, belongView, fieldView, bestmarkView, priceView;

	TextView likeNumView;

	View likeButton;

	ImageView likeIcon;

	private ImageView photoView, pictureView;

	private ImageLoader imageLoader;

	private DisplayImageOptions imageOptions;

	/**
	 * Starts empty, so the list shows only the header until CoachCommentCallback passes comments
	 * to it.
	 */
	CommentAdapter commentAdapter;

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		ListView listView = (ListView)findViewById(R.id.lv_comment);
		View headView = LayoutInflater.from(this).inflate(R.layout.head_coach_info, null);
		photoView = (ImageView)headView.findViewById(R.id.iv_photo);
		pictureView = (ImageView)headView.findViewById(R.id.iv_picture);
		nameView = (TextView)headView.findViewById(R.id.tv_name);
		sexView = (TextView)headView.findViewById(R.id.tv_sex);
		ageView = (TextView)headView.findViewById(R.id.tv_age);
		ballageView = (TextView)headView.findViewById(R.id.tv_ballage);
		belongView = (TextView)headView.findViewById(R.id.tv_belong);
		fieldView = (TextView)headView.findViewById(R.id.tv_coachfield);
		bestmarkView = (TextView)headView.findViewById(R.id.tv_bestmark);
		priceView = (TextView)headView.findViewById(R.id.tv_price);
		likeNumView = (TextView)headView.findViewById(R.id.tv_likenum);
		likeIcon = (ImageView)headView.findViewById(R.id.iv_like);
		likeButton = headView.findViewById(R.id.layout_like);
		likeButton.setOnClickListener(new CoachInfoClickListener(this));
		// The header is added before setAdapter because older Android versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headView);
		commentAdapter = new CommentAdapter(this, new LinkedList<Evapro>());
		listView.setAdapter(commentAdapter);
	}

	public void btBack(View v){
		this.finish();
	}

	protected void loadCoachInfo() {
		coachId = getIntent().getStringExtra("coachid");
		loadingDialog.show();
		AjaxParams params = new AjaxParams();
		params.put("m", "Coach");
		params.put("a", "Coach");
		params.put("coachid", coachId);
		params.put("uid", new UserApi(this).getUserId());
		params.put("terminal", "1");
		// The parameters are built first, but when offline no request goes out: a toast shows and
		// the dialog is dismissed at once.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络不给力，请检查");
			loadingDialog.dismiss();
		} else {
			new FinalHttp().post("http://www.sportsclub.example/m.php", params,
					new CoachInfoCallback(this));
		}
	}

	/**
	 * Needs coachInfo to be set by the callback first. A coach already liked by this user takes no
	 * more likes.
	 */
	protected void fillViews(){
		nameView.setText(coachInfo.getUsername());
		// sex "1" is 男 and "0" 女, as in EventPersonsAdapter
		sexView.setText("1".equals(coachInfo.getSex()) ? "男" : "0".equals(coachInfo.getSex()) ? "女" : "");
		ageView.setText(coachInfo.getAge()+"岁");
		ballageView.setText("球龄"+coachInfo.getBallage()+"年");
		belongView.setText(coachInfo.getBelong());
		fieldView.setText(coachInfo.getCoachfield());
		bestmarkView.setText(coachInfo.getBestmark());
		priceView.setText("￥"+coachInfo.getPrice());
		likeNumView.setText(coachInfo.getPraise());
		// Only "1" changes the button; any other value leaves it clickable, with the icon from the
		// layout.
		if("1".equals(coachInfo.getIsPraise())){
			likeButton.setClickable(false);
			likeIcon.setImageResource(R.drawable.icon_szan);
		}
	}

	/**
	 * The photo, and the first of the comma-separated pictures.
	 */
	protected void loadImages() {
		imageLoader.displayImage(coachInfo.getPhoto(), photoView, imageOptions);
		String pictures = coachInfo.getPicture();
		if(pictures != null){
			// Only the first URL is shown: "a.jpg,b.jpg" gives "a.jpg", a value without a comma is
			// used whole, and "" stays "".
			imageLoader.displayImage(pictures.split(",")[0], pictureView, imageOptions);
		}
	}

	// 教练的评论，第一页
	protected void loadComments() {
		AjaxParams params = new AjaxParams();
		params.put("m", "Comment");
		params.put("a", "evapro");
		params.put("proid", coachId);
		params.put("reltab", "coach");
		params.put("page", "1");
		// Asks only for the first page, at ten comments per page, of kind "coach" for this
		// coachId.
		params.put("number", "10");
		params.put("terminal", "1");
		new FinalHttp().post("http://www.mobile-api.example/m.php", params,
				new CoachCommentCallback(this));
	}

	// 点赞
	protected void handleClick() {
		// When offline it returns after the toast without sending anything.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.net_tip);
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("m", "Coach");
		params.put("a", "Praise");
		params.put("coachid", coachId);
		params.put("uid", new UserApi(this).getUserId());
		params.put("terminal", "1");
		new FinalHttp().post("http://www.sportsclub.example/m.php", params,
				new CoachLikeCallback(this));
	}

	// 联系教练：号码与拨号、取消
	public void toContact(View v) {
		// A tap does nothing until the coach info has arrived.
		if (coachInfo == null) {
			return;
		}
		Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog_coach_contact);
		((TextView)dialog.findViewById(R.id.tv_mobile)).setText(coachInfo.getMobile());
		dialog.findViewById(R.id.bt_call).setOnClickListener(new CoachContactClickListener(this, dialog, coachInfo.getMobile()));
		dialog.findViewById(R.id.bt_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}

	// 拨打教练电话
	protected void loadCoach(String mobile) {
		// ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
		// permission; a mobile of "123" gives "tel:123".
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_coach_info);
		imageLoader = ImageLoader.getInstance();
		// The main_top drawable stands in while loading, for an empty URI and on failure; images
		// are cached in memory and on disk, and a corner radius of 0 leaves them square.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.main_top)
		.showImageForEmptyUri(R.drawable.main_top)
		.showImageOnFail(R.drawable.main_top)
		.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0)).build();
		// initViews has to come first, because loadCoachInfo shows loadingDialog, which initViews
		// creates.
		initViews();
		loadCoachInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        if (((MgApplication)this.getApplication()).isExiting()) {
            this.finish();
        }
	}
}
