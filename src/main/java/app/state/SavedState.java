/*
 * Saves and restores one enabled flag with a view's superclass state through a Parcel.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(9);

    public boolean enabled;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after the superclass state, in the order writeToParcel writes them; any value but 1
        // restores as false.
        enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(enabled ? 1 : 0);
    }
    /**
     * Used when saving; enabled starts false until set.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

}
