/*
 * Backs a ball-booking order list: each row shows the ball name, order number, tee-off time,
 * player count and a status badge whose text and background come from the status code. Rows
 * recycle through a BallOrderViewHolder kept in the view tag, and setBalls swaps the list and
 * triggers a rebind.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.OrBallListEntity;

import java.util.LinkedList;

/**
 *
 * 订单列表 adapter
 */
public class BallListAdapter extends BaseAdapter {

    /**
     * Never null after construction, since initBalls replaces null with an empty list.
     */
    private LinkedList<OrBallListEntity> balls;
    private Context context;

    public BallListAdapter(Context context, LinkedList<OrBallListEntity> balls) {
        this.context = context;
        initBalls(balls);
    }

    private void initBalls(LinkedList<OrBallListEntity> balls) {
        if (balls != null) {
            this.balls = balls;
        } else {
            this.balls = new LinkedList<OrBallListEntity>();
        }
    }

    public OrBallListEntity getBallAt(int position) {
        return this.balls.get(position);
    }

    /**
     * Takes the new list as is, without the constructor's null substitution.
     */
    public void setBalls(LinkedList<OrBallListEntity> balls) {
        this.balls = balls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    @Override
    public Object getItem(int position) {
        return getBallAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BallOrderViewHolder itemHolder;

        // Only new rows are inflated and searched; reused rows get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_ball_list, null);
            itemHolder = new BallOrderViewHolder(this);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            itemHolder.snView = (TextView) convertView.findViewById(R.id.sn);
            itemHolder.timeView = (TextView) convertView.findViewById(R.id.attime);
            itemHolder.peopleView = (TextView) convertView.findViewById(R.id.npeople);
            itemHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (BallOrderViewHolder) convertView.getTag();
        }

        OrBallListEntity ball = balls.get(position);
        itemHolder.titleView.setText(ball.getBallname());
        // Labels are part of the text itself, e.g. sn "A1" shows as "订单号：A1".
        itemHolder.snView.setText("订单号：" + ball.getSn());
        itemHolder.timeView.setText("开球时间：" + ball.getAtime());
        itemHolder.peopleView.setText("打球人数：" + ball.getNpeople());
        String status1 = ball.getStatus();
        String s = "";

        // Codes are compared with the literal on the left, so a null status matches nothing and
        // reaches the final branch.
        if ("1".equals(status1)) {
            s = "待支付";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_orage);
        } else if ("7".equals(status1)) {
            s = "已取消";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_gray);
        } else if ("3".equals(status1)) {
            s = "已支付";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_green);
        } else if ("8".equals(status1)) {
            s = "已撤消";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_gray);
        } else if ("10".equals(status1)) {
            s = "已支付";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_green);
        } else {
            s = "处理中";
            itemHolder.statusView.setBackgroundResource(R.drawable.tv_all_round_orage);
        }

        itemHolder.statusView.setText(s);
        return convertView;
    }

}
