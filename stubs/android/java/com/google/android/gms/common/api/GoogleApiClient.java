// Stand-in for gms GoogleApiClient's connection callbacks.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);

        /**
         * Takes no Bundle here, unlike gms's onConnected(Bundle).
         */
        void onConnected();
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
