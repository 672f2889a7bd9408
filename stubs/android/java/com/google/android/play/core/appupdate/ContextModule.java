// Stand-in for Play Core's context module of the app-update component.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
