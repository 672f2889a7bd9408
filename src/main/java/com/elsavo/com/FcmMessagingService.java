/*
 * Turns the title and body of each incoming Firebase Cloud Messaging notification into local
 * notifications that open MainActivity. Each call creates the channel again, then posts a first
 * notification under id 0 whose tap clears activities above MainActivity. It then builds a second
 * notification under notificationId whose tap rebuilds MainActivity's parent stack. The second is
 * posted only for a non-empty body. channelId is written on every message before either builder
 * uses it.
 */
package com.elsavo.com;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressWarnings("deprecation")
public class FcmMessagingService extends FirebaseMessagingService {

    public final int notificationId = 234;
    public String channelId;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String title = message.getNotification().getTitle();
        String body = message.getNotification().getBody();

        Intent intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivities(this,0,new Intent[]{intent}, PendingIntent.FLAG_IMMUTABLE);

        // The builder starts without a channel; the channel id is attached just before it is
        // posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,(String) null)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        channelId = "my_channel_01";
        // Creating a channel whose id already exists keeps a single channel, so repeating this per
        // message adds none, and settings such as importance and vibration stay as first created.
        NotificationChannel channel = new NotificationChannel(channelId, "my_channel", importance);
        channel.setDescription("This is my channel");
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // The pattern alternates wait and vibrate times in milliseconds, starting with a wait: 100
        // ms off, 200 on, 300 off, and so on.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
        // Posted under id 0, separate from notificationId, so this and the channel notification
        // are shown as two entries; on Android 8 and later it needs the channel made above.
        notificationManager.notify(0, builder.setChannelId(channelId).build());
        NotificationCompat.Builder resultBuilder = new NotificationCompat.Builder(this,channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // addParentStack puts MainActivity's declared parents before it, so pressing back from the
        // opened screen walks that stack instead of leaving the app.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE);
        resultBuilder.setContentIntent(resultPendingIntent);
        // An empty or missing body skips only this second notification; the one with id 0 has
        // already been posted.
        if(body != null && !body.isEmpty()) {
            notificationManager.notify(notificationId, resultBuilder.build());
        }
    }
}
