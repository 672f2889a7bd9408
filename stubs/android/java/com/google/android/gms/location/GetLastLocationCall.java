// Stand-in for gms location's getLastLocation remote call.
package com.google.android.gms.location;

public final class GetLastLocationCall {
    public static final GetLastLocationCall INSTANCE = new GetLastLocationCall();
}
