/*
 * Lets the user pick color, size, quantity, delivery address and a remark for one product, then
 * opens the order screen with those choices. onCreate reads the product and its attribute map from
 * the intent, finds the views, fills in the saved address and builds a row of color buttons and a
 * row of size buttons. Only then does it ask for stock, because building the rows stores the first
 * color and size as the selected ones that the stock request sends. The address list and remark
 * screens report back through onActivityResult, which updates selectedAddress and remarks.
 * toAddProductOrder checks the choices in a fixed order and passes them, with a price worked out
 * from unit price and quantity, to OrPreferBuyAddActivity.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.GpRemarksActivity;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.entity.recpro.InfoPro;
import com.beltator.mgolf.image.BaseActivity;
import com.beltator.mgolf.usercenter.AddressListActivity;
import com.beltator.mgolf.usercenter.OrPreferBuyAddActivity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ProAtrrActivity extends BaseActivity {
	/**
	 * Loader options built in onCreate: the launcher icon is shown while loading, for an empty URI
	 * and on failure; images are cached in memory and on disc and decoded as RGB_565.
	 */
	DisplayImageOptions imageOptions;
	private TextView remarkText;
	private TextView consigneeText;
	private TextView addressText;
	private TextView mobileText;
	/**
	 * Address the order goes to: it is set from the saved address in loadAddress and replaced by
	 * the one the address list returns.
	 */
	private RespUserAdrrEntity selectedAddress;
	TextView stockText;
	/**
	 * Stock of the chosen color and size; toAddProductOrder compares the quantity with it only
	 * when the product has both color and size options.
	 */
	protected int stock;
	/**
	 * Text of the chosen size button; building the size row sets it to the first size.
	 */
	protected String selectedSize;
	protected String selectedColor;
	/**
	 * Map from the "proattr" extra; its entries "proColorHash" and "proSize" become colorMap and
	 * sizeMap, and either can be null when the product lacks that option.
	 */
	HashMap<String, HashMap<String, String>> attrMap;
	HashMap<String, String> sizeMap;
	HashMap<String, String> colorMap;
	InfoPro proInfo;
	TextView maxBoughtText;
	boolean initDone;
	private TextView priceText;
	private TextView productName;
	private TextView numText;
	private LinearLayout attrContainer;
	/**
	 * Full remark as returned by the remark screen; the label shows at most 23 characters of it.
	 */
	private String remarks;
	private String[] sizeOptions;
	private String[] colorOptions;
	/**
	 * Size 1 URL of the first product image, while the image view shows the size 2 thumbnail.
	 */
	private String imageUrl;
	private ImageView productImage;
	/**
	 * Read again from proInfo on every numAdd call rather than once.
	 */
	private int maxBought;
	private int quantity;
	private Button submitButton;

	/**
	 * Clears the tip when the product's limit is 0; a limit of 2 shows "数量(每人限购2件)".
	 */
	private void refreshMaxBoughtTip() {
		if (proInfo.getUser_max_bought() == 0) {
			maxBoughtText.setText("");
		} else {
			maxBoughtText.setText("数量(每人限购" +proInfo.getUser_max_bought() + "件)");
		}
	}

	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();

	/**
	 * Fills the consignee, address and phone labels from the address saved through UserApi; with
	 * no saved address, or one whose id is 0 or less, the labels keep their layout text. Parts are
	 * joined with tabs and, unlike in onActivityResult, the result is not cut to 41 characters.
	 */
	private void loadAddress() {
		// 获取收货地址
		UserApi userApi = new UserApi(this);
		selectedAddress = userApi.getSavedAddress();
		if (selectedAddress != null && selectedAddress.getId() > 0) {
			consigneeText.setText(selectedAddress.getConsignee());
			addressText.setText(selectedAddress.getProvince() + "\t"
					+ selectedAddress.getCity() + "\t"
					+ selectedAddress.getXian() + "\t"
					+ selectedAddress.getAddress());
			mobileText.setText(selectedAddress.getMobile());

		}
	}

	/**
	 * With neither a color map nor a size map, shows the product's remaining count from proInfo at
	 * once; otherwise posts a stock query for the chosen attributes.
	 */
	final void loadStock() {
		// 获取库存
		if (colorMap == null && sizeMap == null) {
			stockText.setText("剩余" + proInfo.getLave() + "件");
		} else {
			// Attribute key is the color text followed by the size text, e.g. color "Red" and size
			// "L" give "RedL".
			String attr = selectedColor + selectedSize;
			FinalHttp finalRequest = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("m", "Customer");
			params.put("a", "attrpro");
			params.put("proid", proInfo.getProid() + "");
			params.put("proattr", attr);
			params.put("terminal", "1");
			// The reply goes to AttrInfoCallback, which is given this activity.
			finalRequest.post("http://www.shop-api.example/m.php",
					params, new AttrInfoCallback(ProAtrrActivity.this));
		}

	}

	private void bindImageListener() {
		productImage.setOnClickListener(new ProImageClickListener(this));
	}

	/**
	 * Uses only the first entry of the comma-separated image list; split on an empty string still
	 * yields one empty entry, so images[0] exists.
	 */
	private void bindProductInfo() {
		String[] images = proInfo.getProimg().split(",");
		String thumb = ImageUrlUtils.getSizedImageUrl(images[0], 2);
		imageUrl = ImageUrlUtils.getSizedImageUrl(images[0], 1);
		productName.setText(proInfo.getProname());
		priceText.setText("￥" + proInfo.getPronprice());
		// When both maps exist this sets the label to proInfo's total count, after loadStock has
		// already sent its request.
		if (colorMap != null && sizeMap != null) {
			stockText.setText("库存" + proInfo.getProcount() + "件");
		}
		imageLoader.displayImage(thumb, productImage, imageOptions);
	}

	private void findViews() {
		attrContainer = (LinearLayout) findViewById(R.id.atrrlayout);
		numText = (TextView) findViewById(R.id.tv_num);
		productImage = (ImageView) findViewById(R.id.pro_attr_img);
		productName = (TextView) findViewById(R.id.tv_pro_name);
		priceText = (TextView) findViewById(R.id.tv_pro_atrr_price);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		addressText = (TextView) findViewById(R.id.tv_address);
		consigneeText = (TextView) findViewById(R.id.tvname);
		remarkText = (TextView) findViewById(R.id.tv_remarkes);
		stockText = (TextView) findViewById(R.id.tv_pro_atrr_count);
		submitButton = (Button) findViewById(R.id.btsubmit);
		maxBoughtText = (TextView) findViewById(R.id.tv_usermax_tip);
	}

	/**
	 * Builds a labelled row of color buttons, four per line, with ids from 2000; the first is
	 * drawn green with white text and its text becomes selectedColor. Width example: on a 1080 px
	 * wide screen each button is (1080 - 136) / 4 = 236 px wide and 80 px tall.
	 */
	private void buildColorButtons() {
		// 颜色
		if (colorMap != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;

			RelativeLayout colorPanel = new RelativeLayout(this);
			colorPanel.setPadding(0, 5, 8, 15);

			LinearLayout colorLayout = new LinearLayout(this);
			colorLayout.setOrientation(LinearLayout.HORIZONTAL);
			colorLayout.setPadding(8, 8, 8, 8);
			colorLayout.setBackgroundResource(R.drawable.textlines_all);
			colorLayout.setGravity(Gravity.CENTER_VERTICAL);
			Button[] colorButtons = new Button[colorOptions.length];
			// Starts at -1 so that index 0, where i % 4 == 0, brings it to row 0.
			int rows = -1;
			for (int i = 0; i < colorOptions.length; i++) {
				colorButtons[i] = new Button(this);
				colorButtons[i].setId(2000 + i);
				colorButtons[i].setTextSize(10.0f);
				// Quotes left in the option strings by readIntentExtras are removed here, so the
				// button text is the bare value.
				colorButtons[i].setText(colorOptions[i].replace("\"", "")
						.toString());
				colorButtons[i].setBackgroundColor(getResources().getColor(
						R.color.txt_gray));
				if (i == 0) {
					colorButtons[i].setBackgroundColor(getResources().getColor(
							R.color.atrr_bt_green));
					colorButtons[i].setTextColor(getResources().getColor(
							R.color.white));
					selectedColor = colorButtons[i].getText().toString();
				}
				RelativeLayout.LayoutParams lp_color = new RelativeLayout.LayoutParams(
						(widthPixels - 50 - 16 - 70) / 4, 80);
				if (i % 4 == 0) {
					rows = rows + 1;
				}
				// With 236 px buttons, i = 1 gets 246 * 1 + 10 = 256 px; i = 5 lands in the same
				// column on the second row, whose top margin is 1 * 100 + 1 = 101 px.
				lp_color.leftMargin = ((widthPixels - 50 - 16 - 70) / 4 + 10)
						* (i % 4) + 10;// 水平边距

				lp_color.topMargin = rows * 100 + 1;// 相对父元素的顶部距离
				colorPanel.addView(colorButtons[i], lp_color);
			}
			TextView colorText = new TextView(this);
			colorText.setText("颜色:");
			colorText.setLeft(8);
			colorText.setTop(10);
			colorText.setGravity(Gravity.CENTER_VERTICAL);
			colorLayout.addView(colorText);
			colorLayout.addView(colorPanel);
			attrContainer.addView(colorLayout);

			// Each button's tag is its index in the array, and each listener gets the whole array.
			for (int i = 0; i < colorButtons.length; i++) {
				colorButtons[i].setTag(i);
				colorButtons[i]
						.setOnClickListener(new SizeButtonClickListener(this,
								colorButtons));
			}
		}
	}

	/**
	 * Builds the size row the same way as the color row, with ids from 3000; the first size
	 * becomes selectedSize.
	 */
	private void buildSizeButtons() {
		// 尺寸
		if (sizeMap != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;

			RelativeLayout sizePanel = new RelativeLayout(this);

			LinearLayout sizeLayout = new LinearLayout(this);
			sizeLayout.setOrientation(LinearLayout.HORIZONTAL);
			sizeLayout.setPadding(8, 8, 8, 8);
			sizeLayout.setBackgroundResource(R.drawable.textlines_all);
			sizeLayout.setGravity(Gravity.CENTER_VERTICAL);

			sizePanel.setPadding(0, 5, 8, 15);
			Button[] sizeButtons = new Button[sizeOptions.length];
			int rows = -1;
			for (int i = 0; i < sizeOptions.length; i++) {
				sizeButtons[i] = new Button(this);
				sizeButtons[i].setId(3000 + i);
				sizeButtons[i].setTextSize(10.0f);
				sizeButtons[i].setText(sizeOptions[i].replace("\"", "")
						.toString());
				sizeButtons[i].setBackgroundColor(getResources().getColor(
						R.color.txt_gray));
				if (i == 0) {
					sizeButtons[i].setBackgroundColor(getResources().getColor(
							R.color.atrr_bt_green));
					sizeButtons[i].setTextColor(getResources().getColor(
							R.color.white));
					selectedSize = sizeButtons[i].getText().toString();
				}
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						(widthPixels - 50 - 16 - 70) / 4, 80);
				if (i % 4 == 0) {
					rows = rows + 1;
				}
				lp.leftMargin = ((widthPixels - 50 - 16 - 70) / 4 + 10)
						* (i % 4) + 10;// 水平边距
				lp.topMargin = rows * 100 + 1;// 相对父元素的顶部距离
				sizePanel.addView(sizeButtons[i], lp);
			}

			TextView sizeText = new TextView(this);
			sizeText.setText("尺寸:");
			sizeText.setLeft(8);
			sizeLayout.addView(sizeText);
			sizeLayout.addView(sizePanel);
			attrContainer.addView(sizeLayout);
			for (int i = 0; i < sizeButtons.length; i++) {
				sizeButtons[i].setTag(i);
				sizeButtons[i]
						.setOnClickListener(new ColorButtonClickListener(this,
								sizeButtons));
			}
		}

	}

	/**
	 * The "proattr" and "infopro" extras must be present, since attrMap is used without a null
	 * check. Option lists come from key "0" of the color map and key "1" of the size map.
	 */
	private void readIntentExtras() {
		// 接参
		Intent intent = getIntent();
		attrMap = (HashMap<String, HashMap<String, String>>) intent
				.getSerializableExtra("proattr");
		proInfo = (InfoPro) intent.getSerializableExtra("infopro");

		colorMap = attrMap.get("proColorHash");
		sizeMap = attrMap.get("proSize");

		if (colorMap != null) {
			// Strips the brackets and splits on commas, so "[\"S\",\"M\"]" becomes "\"S\"" and
			// "\"M\""; any space after a comma is kept.
			colorOptions = colorMap.get("0").replace("[", "").replace("]", "")
					.split(",");
		}
		if (sizeMap != null) {
			sizeOptions = sizeMap.get("1").replace("[", "").replace("]", "")
					.split(",");
		}
	}

	public void btBack(View view) {
		finish();
	}

	/**
	 * 数量加
	 * 
	 * @param v
	 */
	public void numAdd(View v) {
		// The label must hold an integer, or parseInt throws NumberFormatException. With a limit
		// of 3, a count of 2 becomes 3 and a count of 3 stays 3.
		quantity = Integer.parseInt(numText.getText().toString());
		maxBought = proInfo.getUser_max_bought();
		// 0 表示不限购
		if (maxBought > 0 && quantity >= maxBought) {
			quantity = maxBought;
		} else {
			quantity++;
		}
		numText.setText(quantity + "");

	}

	/**
	 * 数量减
	 * 
	 * @param v
	 */
	public void numSubtraction(View v) {
		// Never goes below 1: a count of 1 stays 1 and 5 becomes 4.
		quantity = Integer.parseInt(numText.getText().toString());
		if (quantity <= 1) {
			quantity = 1;
		} else {
			quantity--;
		}
		numText.setText(quantity + "");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are told apart by resultCode alone, not requestCode: 11 carries an address, 6 a
		// remark.
		if (intent != null) {// 修改地址
			if (resultCode == 11) {
				selectedAddress = (RespUserAdrrEntity) intent
						.getSerializableExtra("address");
				String contentTemp = selectedAddress.getConsignee();
				consigneeText.setText(contentTemp);
				String addressTemp = selectedAddress.getProvince() + "\t"
						+ selectedAddress.getCity() + "\t"
						+ selectedAddress.getXian() + "\t"
						+ selectedAddress.getAddress();
				// A 50-character address shows its first 41 characters followed by "..".
				if (addressTemp.length() >= 41) {
					addressTemp = addressTemp.substring(0, 41) + "..";
				}
				addressText.setText(addressTemp);
				mobileText.setText(selectedAddress.getMobile());

			} else if (resultCode == 6) {// 添加备注
				String remakers = intent.getStringExtra("remakers");
				remarks = remakers;
				// Only the label gets the cut text: a 30-character remark shows as its first 23
				// characters plus "..", while remarks keeps all 30.
				if (remarks.length() >= 23) {
					remakers = remakers.substring(0, 23) + "..";
				}

				if (remarks != null) {
					remarkText.setText(remakers);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_pro_atrr);
		initDone = true;

		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Order matters: extras are read before the button rows use colorOptions and sizeOptions,
		// views are found before any label is set, and the rows are built before loadStock sends
		// the selected color and size.
		readIntentExtras();
		findViews();
		loadAddress();
		buildColorButtons();
		buildSizeButtons();
		loadStock();
		refreshMaxBoughtTip();
		bindImageListener();
		bindProductInfo();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back finishes the screen; false is returned for every key, so no
		// key is reported as handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen on return when the application reports that it is exiting.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	/**
	 * 生成订单
	 * 
	 * @param view
	 */
	public void toAddProductOrder(View view) {
		// The whole remark goes with the order, not the shortened text on show.
		String remark = remarks == null ? "" : remarks;
		// Checks run in order: color, then size, then an address with non-blank street text. The
		// first that fails shows a toast and stops there.
		int number = Integer.parseInt(numText.getText().toString());
		if (colorMap != null && StringUtils.isEmpty(selectedColor)) {
			ToastUtil.show(ProAtrrActivity.this, "请选择颜色");
		} else if (sizeMap != null && StringUtils.isEmpty(selectedSize)) {
			ToastUtil.show(ProAtrrActivity.this, "请选择尺码");
		} else if (selectedAddress == null
				|| selectedAddress.getAddress().trim().length() < 1) {
			ToastUtil.show(ProAtrrActivity.this, "请选择收货地址");
		} else {
			// With both maps the bound is the stock field: a quantity above it shows 库存不足;
			// otherwise a positive stock opens the order and a stock of 0 shows 已无货.
			if (colorMap != null && sizeMap != null) {
				if (number > stock) {
					ToastUtil.show(ProAtrrActivity.this, "库存不足");
				} else if (stock > 0) {
					// Unit price times quantity, e.g. 99.0 * 3 = 297.0, sent as the string
					// "297.0".
					double price = proInfo.getPronprice() * number;
					Intent countResult = new Intent(this,
							OrPreferBuyAddActivity.class);
					countResult.putExtra("infopro", "infopro");
					countResult.putExtra("prosize", selectedSize);
					countResult.putExtra("procolor", selectedColor);
					countResult.putExtra("price", price + "");
					countResult.putExtra("infopro", proInfo);
					countResult.putExtra("cusname", consigneeText.getText()
							.toString());
					// Address parts are joined with spaces here, not with the tabs used on screen.
					countResult.putExtra(
							"address",
							selectedAddress.getProvince() + " "
									+ selectedAddress.getCity() + " "
									+ selectedAddress.getXian() + " "
									+ selectedAddress.getAddress());
					countResult.putExtra("zip", selectedAddress.getZip());
					countResult.putExtra("remarkers", remark);
					countResult.putExtra("number", number + "");
					startActivity(countResult);
				} else {
					ToastUtil.show(ProAtrrActivity.this, "已无货");
				}
			} else {
				// Without both maps, only the product's remaining count is checked, not the
				// quantity against it.
				if (proInfo.getLave() > 0) {
					double price = proInfo.getPronprice() * number;
					Intent countResult = new Intent(this,
							OrPreferBuyAddActivity.class);
					countResult.putExtra("infopro", "infopro");
					countResult.putExtra("prosize", selectedSize);
					countResult.putExtra("procolor", selectedColor);
					countResult.putExtra("price", price + "");
					countResult.putExtra("infopro", proInfo);
					countResult.putExtra("cusname", consigneeText.getText()
							.toString());
					countResult.putExtra(
							"address",
							selectedAddress.getProvince() + " "
									+ selectedAddress.getCity() + " "
									+ selectedAddress.getXian() + " "
									+ selectedAddress.getAddress());
					countResult.putExtra("zip", selectedAddress.getZip());
					countResult.putExtra("remarkers", remark);
					countResult.putExtra("number", number + "");
					startActivity(countResult);
				} else {
					ToastUtil.show(ProAtrrActivity.this, "已无货");
				}
			}
		}
	}

	/**
	 * 地址选择
	 * 
	 * @param view
	 */
	public void toAddressListActivity(View view) {
		// Request code 11 matches the result code onActivityResult expects for an address.
		Intent intent = new Intent(this, AddressListActivity.class);
		intent.putExtra("type", "orPreferBuyAdd");
		startActivityForResult(intent, 11);
	}

	/**
	 * 备注
	 * 
	 * @param view
	 */
	public void toRemarkers(View view) {
		Intent intent = new Intent(this, GpRemarksActivity.class);
		// Passes the current full remark, which is still null until the first remark comes back.
		intent.putExtra("contentTempe", remarks);
		startActivityForResult(intent, 6);
	}
}
