// Stand-in for Material's BaseTransientBottomBar (dispatchDismiss is protected there); only for code the app never reaches.
package com.google.android.material.snackbar.standin;

public final class BaseTransientBottomBar {
    public void dispatchDismiss(int event) {
    }
}
