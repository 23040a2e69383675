/*
 * Pager view state saved across recreation: the current position and the adapter's own saved
 * state. writeToParcel writes them after the superclass state, and the Parcel constructor reads
 * them back in that same order.
 */
package ui.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;


import parcel.ParcelableCreatorAdapter;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR;

    public int position;
    public Parcelable adapterState;
    public ClassLoader loader;

    static {
        com.bumptech.glide.c_2 callbacks = new com.bumptech.glide.c_2(4);
        CREATOR = new ParcelableCreatorAdapter(callbacks);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Falls back to this class's loader when none is given, so readParcelable still has a
        // loader for the adapter state.
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        // Reads must follow writeToParcel's order: superclass state, then position, then adapter
        // state. Changing the order on only one side misreads the parcel.
        position = source.readInt();
        adapterState = source.readParcelable(loader);
        // Stores the loader that was actually used, including the fallback.
        this.loader = loader;
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells instances apart in log output.
        return "FragmentPager.SavedState{"
                + Integer.toHexString(System.identityHashCode(this)) + " position=" + position + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeParcelable(adapterState, flags);
    }
}
