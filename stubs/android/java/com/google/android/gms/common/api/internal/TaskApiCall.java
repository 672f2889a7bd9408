// Stand-in for gms TaskApiCall and its builder (execute = remote call, methodKey, features, autoResolveMissingFeatures).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    public Object execute;
    public int methodKey;
    public Feature[] features;
    public boolean autoResolveMissingFeatures;

    public TaskApiCall() {
    }

    public TaskApiCall(TaskApiCall builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
    }
}
