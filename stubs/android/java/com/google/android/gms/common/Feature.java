// Stand-in for gms Feature.
package com.google.android.gms.common;

public final class Feature {
}
