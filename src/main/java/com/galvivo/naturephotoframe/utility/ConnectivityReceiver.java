package com.galvivo.naturephotoframe.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvivo.naturephotoframe.HolSplashActivity;

/**
 * Tells whether the device has a connected network. Registered on a context that is a
 * ConnectivityReceiverListener, it passes each connectivity change on to that context.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof ConnectivityReceiverListener) {
            ((ConnectivityReceiverListener) context).onNetworkConnectionChanged(isConnected());
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) HolSplashActivity.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
