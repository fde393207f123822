/*
 * Returns the tapped voucher to the calling screen. It takes the entity at the clicked position
 * from the adapter and puts it in an intent, along with its money as snprice and its sn as sncode.
 * It then sets result code 7 and finishes the activity.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.VouchersListEntity;

class VoucherSelectListener implements AdapterView.OnItemClickListener {

    VoucherSelectListener(VouCanUseListActivity activity) {
        this.activity = activity;
    }

    final VouCanUseListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VouchersListEntity vouchersListEntity = activity.adapter.getVoucher(position);
        // 返回所选优惠券数据
        Intent itemIntent = new Intent(activity, VouCanUseListActivity.class);
        itemIntent.putExtra("vouchersListEntity", vouchersListEntity);
        itemIntent.putExtra("snprice", vouchersListEntity.getMoney());
        itemIntent.putExtra("sncode", vouchersListEntity.getSn());
        activity.setResult(7, itemIntent);
        activity.finish();
    }
}
