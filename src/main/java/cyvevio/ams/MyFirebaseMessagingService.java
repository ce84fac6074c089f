/*
 * Turns each incoming Firebase Cloud Messaging data payload into a system notification whose text
 * is the payload's "message" value and whose tap opens the welcomepage activity.
 */
package cyvevio.ams;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String MESSAGE = "message";
    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        handleData(data);
    }

    private void handleData(Map<String, String> data) {


               String message = data.get(MESSAGE);

                Intent intent = new Intent(this, welcomepage.class);
                // Request code 1 with FLAG_UPDATE_CURRENT makes repeated messages reuse one
                // matching pending intent instead of creating a new one each time.
                PendingIntent resintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.afi).setContentTitle("AMS Farmers").setContentText(message).setAutoCancel(true).setContentIntent(resintent);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The fixed id 141 makes each new message replace the previous notification rather
                // than add another.
                mNotificationManager.notify(141, mBuilder.build());
            }
}
