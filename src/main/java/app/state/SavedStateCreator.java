/*
 * Rebuilds SavedState from a parcel for the Parcelable framework. No method reads kind, so every
 * kind restores SavedState.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator; kind 9 restores SavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // With no loader given, null is passed on to SavedState.
        return new SavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array holds only nulls.
        return new SavedState[size];
    }
}
