/*
 * Pairs a d_2 with a RectF as one Parcelable value, and each part can be swapped through its
 * setter. writeToParcel stores the two parts as nested parcelables in a fixed order, and the
 * Parcel constructor reads them back in that order with each class's loader. It then passes them
 * through the primary constructor, whose null checks throw if either part is missing. The
 * default-argument constructor fills in zeroed parts when the caller leaves them out.
 */
package com.fenrozo.android.krop;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class e_2 implements Parcelable {

    public static final a_2 CREATOR = new a_2(null);
    @NotNull
    private d_2 a;
    @NotNull
    private RectF b_4;

    /**
     * The Kotlin intrinsic throws if size is null, so the field is never set to null here.
     */
    public final void a(@NotNull d_2 size) {
        Intrinsics.checkParameterIsNotNull(size, "<set-?>");
        this.a = size;
    }

    /**
     * The crop rect is stored by reference, so the caller's later changes to it show through this
     * object.
     */
    public final void a(@NotNull RectF crop) {
        Intrinsics.checkParameterIsNotNull(crop, "<set-?>");
        this.b_4 = crop;
    }

    public e_2(@NotNull d_2 size, @NotNull RectF crop) {
        Intrinsics.checkParameterIsNotNull(size, "size");
        Intrinsics.checkParameterIsNotNull(crop, "crop");
        this.a = size;
        this.b_4 = crop;
    }

    // Default-argument constructor: bit 1 of mask uses an empty size, bit 2 an empty rect.
    public e_2(d_2 size, RectF crop, int mask, DefaultConstructorMarker marker) {
        // With mask 3, both parts are new, so the result holds a 0x0 d_2 and an all-zero RectF.
        this((mask & 1) != 0 ? new d_2(0.0F, 0.0F, 3, null) : size, (mask & 2) != 0 ? new RectF() : crop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The order of the two writes must match the order of the reads in the Parcel constructor;
        // swapping either side would cast the wrong type.
        parcel.writeParcelable((Parcelable)this.a, flags);
        parcel.writeParcelable((Parcelable)this.b_4, flags);
    }

    public e_2(@NotNull Parcel parcel) {
        this((d_2)parcel.readParcelable(d_2.class.getClassLoader()), (RectF)parcel.readParcelable(RectF.class.getClassLoader()));
    }

    public static final class a_2 implements Parcelable.Creator<e_2> {
        private a_2() {
        }

        public a_2(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public e_2 createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new e_2(parcel);
        }

        @Override
        @NotNull
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    }

}
