/*
 * Backs a shipping-address list: getView inflates or recycles a row, binds consignee, mobile, a
 * region line and a shortened street address, and shows an icon on rows whose type is "1". Binding
 * such a row also saves it through UserApi, so each bind of it, including rebinds while scrolling,
 * issues a save.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.util.StringUtils;

import java.util.LinkedList;

/**
 *
 * 收货地址列表 adapter
 *
 */
public class AddressListAdapter extends BaseAdapter {
    /**
     * Never null after construction; null input becomes an empty list.
     */
    private LinkedList<RespUserAdrrEntity> addresses;
    Context context;

    public AddressListAdapter(Context context,LinkedList<RespUserAdrrEntity> addresses) {
        this.context=context;
        initAddresses(addresses);
    }
    /**
     * Makes a new UserApi per call; getView calls this for each bound row of type "1".
     */
    private void syncAddress(RespUserAdrrEntity addr){
        new UserApi(context).saveAddress(addr);
    }
    private void initAddresses(LinkedList<RespUserAdrrEntity> addresses){
        if(addresses!=null){
            this.addresses=addresses;
        }else{
            this.addresses=new LinkedList<RespUserAdrrEntity>();
        }
    }

    public RespUserAdrrEntity getAddressAt(int position){
        return this.addresses.get(position);
    }
    /**
     * Unlike the constructor, does no null substitution before notifying the view to rebind.
     */
    public void setAddresses(LinkedList<RespUserAdrrEntity> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddressAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;

        // Inflation and lookups run only for new rows; recycled rows reuse the holder kept in
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_address_list, null);
            itemHolder = new ItemHolder(this);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.consignee);
            itemHolder.subtitleView = (TextView) convertView.findViewById(R.id.phone);
            itemHolder.priceView = (TextView) convertView.findViewById(R.id.address);
            itemHolder.oldPriceView = (TextView) convertView.findViewById(R.id.addressDetail);
            itemHolder.tagView = (TextView) convertView.findViewById(R.id.edit);
            itemHolder.imageView = (ImageView)convertView.findViewById(R.id.iv);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        RespUserAdrrEntity address = addresses.get(position);

        // Null fields become empty strings so the region line never shows the word null.
        String consignee=address.getConsignee()==null?"":address.getConsignee();
        String mobile=address.getMobile()==null?"":address.getMobile();
        String province=address.getProvince()==null?"":address.getProvince();
        String city=address.getCity()==null?"":address.getCity();
        String xian=address.getXian()==null?"":address.getXian();
        itemHolder.titleView.setText(consignee);
        itemHolder.subtitleView.setText(mobile);
        // The region line is province, city and xian joined by single spaces, e.g. "A", "B", "C"
        // gives "A B C".
        StringBuilder firstAddress=new StringBuilder();
        firstAddress.append(province).append(" ");
        firstAddress.append(city).append(" ");
        firstAddress.append(xian);
        itemHolder.priceView.setText(firstAddress.toString());

        String address1 = address.getAddress();
        // An address over 10 characters keeps its first 10 plus "..", so 15 characters display as
        // 12.
        if(!StringUtils.isEmpty(address1)&&address1.length()>10) {
            address1 = new StringBuilder(address1.substring(0, 10)).append("..").toString();
        }
        itemHolder.oldPriceView.setText(address1);
        // Other types hide the icon, which also clears it on a recycled row.
        if(address.getType().equals("1")){
            itemHolder.imageView.setVisibility(View.VISIBLE);
            syncAddress(address);
        }else{
            itemHolder.imageView.setVisibility(View.GONE);
        }

        TextView tagView = itemHolder.tagView;
        tagView.setClickable(true);
        // The address rides along as the edit view's tag, and each bind replaces the click
        // listener left from the row's previous item.
        tagView.setTag(address);
        tagView.setOnClickListener(new AddressEditClickListener(this,tagView));

        return convertView;
    }
}
