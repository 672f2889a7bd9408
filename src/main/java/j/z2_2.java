package j;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;

/**
 * Parcel creator; kind 9 restores app.state.SavedState.
 */
public final class z2_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public z2_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedState[size];
    }
}
