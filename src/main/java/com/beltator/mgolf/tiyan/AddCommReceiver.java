/*
 * Listens for a broadcast whose action equals the simple class name of AddCommActivity and reloads
 * page 1 of comments on the event-detail screen it holds; any other action is ignored.
 */
package com.beltator.mgolf.tiyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.event.AddCommActivity;

class AddCommReceiver extends BroadcastReceiver
{
    final TiYanEventdetailActivity activity;

    AddCommReceiver(TiYanEventdetailActivity activity)
    {this.activity=activity;}

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if( AddCommActivity.class.getSimpleName().equals(action) )
        {
            activity.loadComments(1);
        }

    }
}
