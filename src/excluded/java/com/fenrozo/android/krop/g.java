/*
 * Serves as the Parcelable creator for f.f_2, rebuilding each object through its Parcel
 * constructor and allocating arrays of the requested length.
 */
package com.fenrozo.android.krop;

import android.os.Parcel;
import android.os.Parcelable;

import b.d.b.i;

import org.jetbrains.annotations.NotNull;

public final class g implements Parcelable.Creator<f.f_2> {
    g() {
    }

    @Override
    @NotNull
    public f.f_2 createFromParcel(@NotNull Parcel parcel) {
        i.b(parcel, "parcel");
        return new f.f_2(parcel);
    }

    @Override
    @NotNull
    public f.f_2[] newArray(int size) {
        // The new array holds only null slots; the Parcel framework fills it.
        return new f.f_2[size];
    }
}
