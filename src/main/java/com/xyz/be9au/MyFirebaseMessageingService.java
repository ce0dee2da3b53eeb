/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications that reopen the app
 * when tapped. onMessageReceived prefers a data payload with a "message" key and falls back to the
 * notification payload's title and body. Both routes end in one of two showNotification overloads.
 * Each overload builds a launch intent carrying the message as an extra and wraps it in a
 * PendingIntent. On Android O and later it also ensures a channel exists, then posts under the
 * fixed id 0, so a new push replaces the one shown before.
 */
package com.xyz.be9au;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        //自定义消息推送
        if (data != null && data.containsKey("message")) {
            String message = data.get("message");
            // MessageInfo JSON is shown by its title and content, and any other value as plain text.
            MessageInfo customMessage = GsonUtils.getObjFromJSON(message, MessageInfo.class);
            // When parsing yields null, the raw string goes to the two-argument overload with a
            // null title; that overload tries to parse it again and then shows it unchanged.
            if (customMessage != null) showNotification(customMessage);
            else showNotification(null, message);
        }else if (remoteMessage.getNotification() != null) {
            // Reached only when the data has no "message" key; title or body is null if the sender
            // left it out.
            String title = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            showNotification(title,messageBody);
        }
    }

    private void showNotification(MessageInfo message) {
        Intent intent = new Intent(this,MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // The explicit MainActivity target is replaced by the component of this package's
            // launch intent, so a tap opens whatever activity is the app's launch entry.
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The parsed MessageInfo object itself is the "message" extra, unlike the other overload,
        // which passes the raw body string.
        intent.putExtra("message",message);
        // The random request code, from 0 to 9999, keeps PendingIntents apart: with only
        // FLAG_IMMUTABLE, an existing PendingIntent matching on intent and request code would be
        // reused with its old extras. Two pushes that draw the same number still match.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,new Random().nextInt(10000),intent,PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel id is the app_name string, and creating a channel whose id already
            // exists does not add a second one, so repeating this on every push keeps a single
            // channel.
            NotificationChannel notificationchannel = new NotificationChannel(getString(R.string.app_name),"notify", NotificationManager.IMPORTANCE_DEFAULT);
            notificationchannel.enableLights(true);
            notificationchannel.enableVibration(true);
            notificationmanager.createNotificationChannel(notificationchannel);
            builder = new NotificationCompat.Builder(this,notificationchannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }else{
            // Below Android O the system ignores the channel id given to the builder.
            builder = new NotificationCompat.Builder(this,getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        // With the fixed id 0, each new notification replaces the previous one instead of
        // stacking.
        notificationmanager.notify(0,builder.build());
    }

    private void showNotification(String title, String messageBody) {
        Intent intent = new Intent(this,MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // This extra holds the raw body string, taken before the body may be swapped for parsed
        // content below.
        intent.putExtra("message", messageBody);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,new Random().nextInt(10000),intent,PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // If the body is itself MessageInfo JSON, only its content is shown, while the title stays
        // the one passed in.
        MessageInfo message = GsonUtils.getObjFromJSON(messageBody,MessageInfo.class);
        if(message != null)messageBody = message.getContent();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationchannel = new NotificationChannel(getString(R.string.app_name),"notify", NotificationManager.IMPORTANCE_DEFAULT);
            notificationchannel.enableLights(true);
            notificationchannel.enableVibration(true);
            notificationmanager.createNotificationChannel(notificationchannel);
            builder = new NotificationCompat.Builder(this,notificationchannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }else{
            builder = new NotificationCompat.Builder(this,getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        notificationmanager.notify(0,builder.build());
    }
}
