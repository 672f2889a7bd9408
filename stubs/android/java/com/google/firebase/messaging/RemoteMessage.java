// Stand-in for Firebase's RemoteMessage carrying a notification with a title and a body.
package com.google.firebase.messaging;

public final class RemoteMessage {
    public final Notification notification;

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    /**
     * Never null here, unlike Firebase, where data-only messages have no notification.
     */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
