/*
 * Declares a service that refuses binding, because onBind returns null, and adds no other
 * behaviour.
 */
package com.elsavo.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class FcmInstanceIdService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
