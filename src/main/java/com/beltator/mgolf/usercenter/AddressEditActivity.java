/*
 * Edits an existing delivery address or enters a new one. onCreate reads an optional address from
 * the intent extra respUserAdrr, then binds the views, then picks the mode. With an address, the
 * title reads as editing and the form is prefilled; without one, the form starts empty as a new
 * address. The mode is handed to the save button's listener. The region comes back from a separate
 * picker as three space-joined parts, which saveAddress splits again.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.time.ProCityXianActivity;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 *
 * 收货地址编辑
 *
 */
public class AddressEditActivity extends SwipeBackActivity
{

    EditText consigneeEdit;
    EditText zipEdit;

    EditText mobileEdit; // 收货人手机
    EditText addressEdit; // 详细地址

    CheckBox defaultCheck; // 是否为默认地址

    TextView regionView;// 地区

    Dialog loadingDialog;

    private Button saveButton;
    private TextView titleView;

    /**
     * Stays 0 until initMode runs.
     */
    private int mode = 0; //1:修改;2:新增
    /**
     * Address passed in by the caller; null means a new one is being added.
     */
    RespUserAdrrEntity entity;

    private void bindSaveClick(int mode)
    {
        // 新增和修改
        saveButton.setOnClickListener(new AddressSaveClickListener(this, mode));
    }

    private void add()
    {
    }

    private void setTitle(String title)
    {
        titleView.setText(title);
    }

    private void readIntentEntity()
    {
        entity = (RespUserAdrrEntity) getIntent().getSerializableExtra("respUserAdrr");
    }

    /**
     * Needs initViews first, because both branches write to titleView and update fills the form
     * views.
     */
    private void initMode()
    {
        if (entity != null)
        {
            mode = 1; // 更新
            setTitle("修改地址");
            update();
        }
        else
        {
            // 新增
            mode = 2;
            setTitle("新增地址");
            add();
        }
    }

    private void initViews()
    {
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.setContentView(R.layout.dialog);

        saveButton = (Button) findViewById(R.id.btsave);

        titleView = (TextView) findViewById(R.id.title);
        regionView = (TextView) findViewById(R.id.shenshiqu);
        consigneeEdit = (EditText) findViewById(R.id.edconsignee);
        mobileEdit = (EditText) findViewById(R.id.edmobile);
        zipEdit = (EditText) findViewById(R.id.edzip);
        addressEdit = (EditText) findViewById(R.id.edaddress);
        defaultCheck = (CheckBox) findViewById(R.id.cbox_switch);
    }

    /**
     * 更新地址信息填充
     */
    private void update()
    {
        String province = entity.getProvince();
        String city = entity.getCity();
        String xian = entity.getXian();
        // Joined with single spaces so saveAddress can split it back, e.g. "A B C" gives province
        // A, city B and county C.
        String regionStr = province + " " + city + " " + xian;
        regionView.setText(regionStr);

        consigneeEdit.setText(entity.getConsignee());
        mobileEdit.setText(entity.getMobile());
        zipEdit.setText(entity.getZip());
        addressEdit.setText(entity.getAddress());
        // Type "1" marks the default address; any other value leaves the box unchecked.
        if (entity.getType().equals("1"))
        {
            defaultCheck.setChecked(true);
        }
        else
        {
            defaultCheck.setChecked(false);
        }
    }

    /** 返回 */
    public void btBack(View v)
    {
        finish();
    }

    /**
     * 勾选默认地址时保存地址
     */
    public void saveAddress()
    {
        // Only a checked default box leads to a save; when it is unchecked the method returns
        // without sending anything.
        if (defaultCheck.isChecked())
        {
            String region = regionView.getText().toString();
            // A region must have been chosen first: the split must yield at least three parts for
            // indexes 1 and 2 below.
            String[] shenshiquStrs = region.split(" ");
            // This local shadows the entity field; only the fields set below are filled in before
            // it is passed to UserApi.saveAddress.
            RespUserAdrrEntity entity = new RespUserAdrrEntity();
            entity.setConsignee(consigneeEdit.getText().toString());
            entity.setAddress(addressEdit.getText().toString());
            entity.setZip(zipEdit.getText().toString());
            entity.setMobile(mobileEdit.getText().toString());
            entity.setProvince(shenshiquStrs[0]);
            entity.setCity(shenshiquStrs[1]);
            entity.setXian(shenshiquStrs[2]);

            new UserApi(this).saveAddress(entity);
        }
    }

    /**
     * 选择省市县后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 is accepted; any other result, including a cancelled pick, leaves the
        // region text as it was.
        if (resultCode == 9)
        {
            if (data != null)
            {
                String reprovice = data.getStringExtra("reprovice");
                String recity = data.getStringExtra("recity");
                String rearea = data.getStringExtra("rearea");
                // Same space-joined format as update builds, so saveAddress can split a picked
                // region the same way.
                String reone = reprovice + " " + recity + " " + rearea;
                regionView.setText(reone);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address_edit);
        // Order matters: the entity must be read before initMode tests it, views must exist before
        // initMode writes to them, and mode must be set before it goes to the save listener.
        readIntentEntity();
        initViews();
        initMode();
        bindSaveClick(mode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press of a held back key closes the screen; repeated key events are
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Finishes the screen when the app is exiting.
        if (((MgApplication) getApplication()).isExiting())
        {
            finish();
        }
    }

    public void toShowProCityXian(View v)
    {
        Intent intentp = new Intent(this, ProCityXianActivity.class);
        // Request code 9; onActivityResult checks the result code rather than this request code.
        startActivityForResult(intentp, 9);
    }

}
