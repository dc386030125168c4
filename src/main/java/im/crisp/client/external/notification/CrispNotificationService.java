/*
 * Firebase messaging service that passes only messages whose sender data is "crisp" to the
 * notification client for display, and forwards each refreshed device token to be stored and
 * registered with Crisp.
 */
package im.crisp.client.external.notification;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;

import unnamed.RemoteMessage;

/**
 * Receives incoming FCM messages and token updates, forwarding Crisp ones to {@link CrispNotificationClient}.
 */
public class CrispNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        if (CrispNotificationClient.isCrispNotification(message)) {
            Crisp.log(
                    Logger.Level.INFO,
                    "Crisp",
                    "Notification received from Crisp");
            // This overload builds the tap back stack from the app's launch intent and appends a
            // new ChatActivity intent.
            CrispNotificationClient.handleNotification(this, message);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        CrispNotificationClient.sendTokenToCrisp(this, token);
    }
}
