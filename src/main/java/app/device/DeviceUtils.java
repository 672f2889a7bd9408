package app.device;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Device identity sent with login and logout.
 */
public final class DeviceUtils {

    /**
     * The push token of this installation.
     */
    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
