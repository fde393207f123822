/*
 * Confirms the friend selection by joining the selected names into one comma-separated string and
 * saving it through UserApi. It then returns the string to the calling screen under the "frinds"
 * extra and finishes.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallToBuyActivity;
import com.beltator.mgolf.address.UserApi;

class FriendConfirmClickListener implements View.OnClickListener {
    final FriendActivity activity;

    FriendConfirmClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // List.toString gives, for example, [Tom, Ann]; stripping the brackets leaves "Tom, Ann",
        // and an empty selection yields an empty string.
        this.activity.userName = this.activity.selectedNames.toString();
        this.activity.userName = this.activity.userName.replace("[", "");
        this.activity.userName = this.activity.userName.replace("]", "");
        UserApi api = new UserApi(this.activity);
        api.savePlayBallNames(this.activity.userName);
        // The gptoorder type answers the order screen with result code 4; any other or missing
        // type answers with code 3.
        if (this.activity.type != null
                && this.activity.type.equals("gptoorder")) {
            Intent intent = new Intent(this.activity, GPToOrderActivity.class);
            intent.putExtra("frinds", this.activity.userName);
            this.activity.setResult(4, intent);
            this.activity.finish();
        } else {
            Intent intent = new Intent(this.activity, BallToBuyActivity.class);
            intent.putExtra("frinds", this.activity.userName);
            String btnStr = this.activity.userName;
            this.activity.setResult(3, intent);
            this.activity.finish();
        }
    }
}
