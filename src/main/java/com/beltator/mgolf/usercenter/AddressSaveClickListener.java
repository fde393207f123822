/*
 * Checks the address form of AddressEditActivity when save is clicked. If every check passes, it
 * shows the loading dialog and starts ApiCallThread with the form values, the address id and an
 * OperationResultHandler built for this click. Each failing check shows one toast and ends the
 * click, so only the first problem is reported.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class AddressSaveClickListener implements View.OnClickListener {

	private final int addressId;
	final AddressEditActivity activity;

	AddressSaveClickListener(AddressEditActivity activity, int addressId) {
		this.activity = activity;
		this.addressId = addressId;
	}

	@Override
	public void onClick(View v) {
		OperationResultHandler m = new OperationResultHandler(this);
		String name = activity.consigneeEdit.getText().toString();
		String mobile = activity.mobileEdit.getText().toString();
		String zip = activity.zipEdit.getText().toString();
		String region = activity.regionView.getText().toString();
		String address = activity.addressEdit.getText().toString();
		// Checks run in the order consignee, mobile, zip, detailed address, region. The mobile
		// passes with 11 or more characters and the zip with 6 or more, whatever those characters
		// are.
		if (StringUtils.isEmpty(name)) {
			ToastUtil.show(activity, "收货人不能为空");
		} else if (StringUtils.isEmpty(mobile) || // 判断手机号是否合法
				mobile.length() < 11) {
			ToastUtil.show(activity, "手机号码不正确");
		} else if (StringUtils.isEmpty(zip) || // 判断邮编是否合法
				zip.length() < 6) {
			ToastUtil.show(activity, "邮政编码不正确");
		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.show(activity, "详细地址不能为空");
		} else if (StringUtils.isEmpty(region)) {// 地区
			ToastUtil.show(activity, "请选择省市区");
		} else {
			boolean isChecked = activity.defaultCheck.isChecked();
			int id = (isChecked ? 1 : 0);
			String isDefaultValue = new StringBuilder(String.valueOf(id))
					.toString();
			// The region text is split on single spaces: "A B C" gives province A, city B and
			// district C, while "A B" leaves the district empty.
			String[] temp = region.split(" ");
			String province = temp[0];
			String city = temp[1];
			String distrinct = temp.length > 2 ? temp[2] : "";
			UserApi api = new UserApi(activity);

			api.getUserId();
			activity.loadingDialog.show();
			// 开启线程，发送请求
			new ApiCallThread(this, addressId, api, province, city, distrinct,
					address, mobile, zip, name, isDefaultValue, m).start();
		}
	}
}
