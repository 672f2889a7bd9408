// Stand-in for Picasso's Dispatcher (package-private there); only for code the app never reaches.
package com.squareup.picasso.standin;

import android.os.Handler;

public final class Dispatcher {
    public Handler handler;
}
