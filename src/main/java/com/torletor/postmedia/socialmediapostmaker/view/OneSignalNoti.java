/*
 * A Service that also acts as a OneSignal notification-opened handler; both of its callbacks only
 * write a log line.
 */
package com.torletor.postmedia.socialmediapostmaker.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class OneSignalNoti extends Service implements OneSignal.NotificationOpenedHandler{

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("bid","yes");
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result)
    {
        Log.e("OpenServices","yes");
    }

}
