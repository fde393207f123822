/*
 * Checks the enrolment form in EventEnrollingActivity when its submit view is clicked, then passes
 * the entries on to OrEventAddActivity. Name and phone must both be non-empty; if either is empty
 * a toast is shown and nothing starts. Each filled extra EditText adds one "id=value" pair. The id
 * is taken from the EventSend2DataEntity stored as that field's tag, so the activity must tag
 * every field in editTexts before this runs.
 */
package com.beltator.mgolf.event;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.beltator.mgolf.entity.event.EventSend2DataEntity;
import com.beltator.mgolf.usercenter.OrEventAddActivity;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class EnrollSubmitListener implements OnClickListener {
    final EventEnrollingActivity activity;

    EnrollSubmitListener(EventEnrollingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameEdit.getText().toString();
        String tel = activity.mobileEdit.getText().toString();
        // The name is checked before the phone, so when both are empty only the name toast is
        // shown.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.show(activity, "请填写姓名");
            return;
        }
        if (StringUtils.isEmpty(tel)) {
            ToastUtil.show(activity, "请填写正确的联系方式");
            return;
        }

        // 拼接扩展项
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < activity.editTexts.size(); i++) {
            EditText et = (EditText) activity.editTexts.get(i);
            String value = et.getText().toString();
            String key = "";
            // Empty fields are skipped, and the tag is read only for filled ones. For example,
            // fields tagged "3" and "7" holding "L" and "" build "3=L,".
            if (!StringUtils.isEmpty(value)) {
                EventSend2DataEntity d = (EventSend2DataEntity) et.getTag();
                key = d.id;
            }
            if (!StringUtils.isEmpty(value))
                sb.append(key).append("=").append(value).append(",");
        }
        String option = "";
        // Removes the trailing comma, so "3=L," becomes "3=L". With no filled fields, option stays
        // "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
            option = sb.toString();
        }
        Intent intent = new Intent(activity, OrEventAddActivity.class);
        intent.putExtra("cusname", name);
        intent.putExtra("mobile", tel);
        intent.putExtra("option", option);
        // sex is "0" when the woman radio is checked, "1" for the man radio, and "" when neither
        // is checked.
        String sex = "";
        if (activity.womanRadio.isChecked()) {
            sex = "0";
        } else if (activity.manRadio.isChecked()) {
            sex = "1";
        }
        intent.putExtra("sex", sex);
        intent.putExtra("edetail", activity.eventDetail);
        // The price is sent without the currency sign, so "￥120" becomes "120".
        intent.putExtra("price", activity.totalPriceView.getText().toString().replace("￥", ""));
        activity.startActivity(intent);
    }
}
