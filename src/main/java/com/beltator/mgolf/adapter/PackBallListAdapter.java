/*
 * Backs an order list for card packages: each row shows the rgname value, order number, a quota
 * line worded by package type, the price and a status badge picked from the status code. Rows
 * recycle through a PackBallViewHolder in the view tag, using the same row layout as
 * BallListAdapter.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrPackBallListEntity;

import java.util.LinkedList;

public class PackBallListAdapter extends BaseAdapter {

    /**
     * Never null after construction; initBalls turns null into an empty list.
     */
    private LinkedList<FgOrPackBallListEntity> balls;
    private Context context;

    public PackBallListAdapter(Context context, LinkedList<FgOrPackBallListEntity> balls) {
        this.context = context;
        initBalls(balls);
    }

    private void initBalls(LinkedList<FgOrPackBallListEntity> balls) {
        if (balls != null) {
            this.balls = balls;
        } else {
            this.balls = new LinkedList<FgOrPackBallListEntity>();
        }
    }

    public FgOrPackBallListEntity getBallAt(int position) {
        return this.balls.get(position);
    }

    /**
     * No null substitution here, unlike the constructor.
     */
    public void setBalls(LinkedList<FgOrPackBallListEntity> balls) {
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
        // Position is the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackBallViewHolder itemHolder;

        // Only new rows are inflated and searched; reused rows read their holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_ball_list, null);
            itemHolder = new PackBallViewHolder(this);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            itemHolder.snView = (TextView) convertView.findViewById(R.id.sn);
            itemHolder.timeView = (TextView) convertView.findViewById(R.id.attime);
            itemHolder.peopleView = (TextView) convertView.findViewById(R.id.npeople);
            itemHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (PackBallViewHolder) convertView.getTag();
        }

        FgOrPackBallListEntity ball = balls.get(position);
        itemHolder.titleView.setText(ball.getRgname());
        itemHolder.snView.setText("订单号：" + ball.getSn());
        // Type "0" shows the date count after a membership-card label, "1" the ball count with a
        // per-ball unit, "2" the time count; other types leave the text from the row's previous
        // use.
        if(ball.getType().equals("0")){
            itemHolder.timeView.setText("会员卡"+ball.getDate_count());
        }else if(ball.getType().equals("1")){
            itemHolder.timeView.setText("记球卡："+ball.getBall_count()+"粒");
        }else if(ball.getType().equals("2")){
            itemHolder.timeView.setText("计时："+ball.getTime_count());
        }
        // The price is wrapped in labels, e.g. 30 shows as "价格：30元".
        itemHolder.peopleView.setText("价格："+ball.getPrice()+"元");
        String status1 = ball.getStatus();
        String s = "";

        // Literal-first comparison lets a null status fall through to the processing branch.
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
