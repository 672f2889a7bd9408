// Stand-in for Play Core's install-state listener registry.
package com.google.android.play.core.listener;

import java.util.HashSet;
import java.util.Set;

import app.state.AppHelper;

public final class ListenerRegistry {
    public final AppHelper logger = new AppHelper("AppUpdateListenerRegistry");
    public final Set<Object> listeners = new HashSet<>();

    /**
     * Empty here; Play Core registers or unregisters a broadcast receiver by whether listeners
     * exist.
     */
    public void updateRegistration() {
    }
}
