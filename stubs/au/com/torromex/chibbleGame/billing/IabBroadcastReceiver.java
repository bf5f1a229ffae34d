/*
 * Stand-in for the in-app billing helper's IabBroadcastReceiver: on a "purchases updated" broadcast
 * it asks its listener to query the inventory again.
 */
package au.com.torromex.chibbleGame.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    private final IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.queryInventory();
    }

    public interface IabBroadcastListener {
        void queryInventory();
    }
}
