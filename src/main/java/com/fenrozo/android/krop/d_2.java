/*
 * Holds a mutable pair of floats, from the first and second constructor arguments, and writes and
 * reads them through a Parcel in that same order. Getters come in float and int forms, where the
 * int form truncates. a(d_2) centres another pair inside this one by halving the difference in
 * each dimension.
 */
package com.fenrozo.android.krop;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class d_2 implements Parcelable {

    public static final a_2 CREATOR = new a_2(null);
    /**
     * First value of the pair; c() returns it, b(float) sets it and d() truncates it.
     */
    private float a;
    /**
     * Second value of the pair; a() returns it, a(float) sets it and b() truncates it.
     */
    private float b_4;

    public d_2(float width, float height) {
        this.a = width;
        this.b_4 = height;
    }


    public final float c() {
        return this.a;
    }

    public final float a() {
        return this.b_4;
    }

    public final void b(float value) {
        this.a = value;
    }

    public final void a(float value) {
        this.b_4 = value;
    }

    /**
     * The cast truncates toward zero, so 12.9 gives 12 and -0.5 gives 0.
     */
    public final int d() {
        return (int)this.a;
    }

    public final int b() {
        return (int)this.b_4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeFloat(this.a);
        parcel.writeFloat(this.b_4);
    }

    /**
     * The other pair is subtracted from this one, so a larger argument gives negative offsets.
     */
    @NotNull
    public final RectF a(@NotNull d_2 size) {
        Intrinsics.checkParameterIsNotNull(size, "size");
        // With this pair at 100x80 and the argument at 60x40, this is (100-60)/2 = 20 and the next
        // line gives (80-40)/2 = 20; both offsets fill the rect's four edges.
        float right = (this.a - size.a) / (float)2;
        float bottom = (this.b_4 - size.b_4) / (float)2;
        return new RectF(right, bottom, right,bottom);
    }

    public d_2() {
        // Mask 3 sets both bits, so both values become zero and the passed arguments are ignored.
        this(0.0F, (float)0, 3, null);
    }

    // Default-argument constructor: bit 1 of mask zeroes the first value, bit 2 the second.
    public d_2(float width, float height, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0F : width, (mask & 2) != 0 ? 0.0F : height);
    }

    public d_2(@NotNull Parcel parcel) {
        // Java evaluates arguments left to right, so the first float read becomes the first value,
        // matching the write order in writeToParcel.
        this(parcel.readFloat(), parcel.readFloat());
    }

    public static final class a_2 implements Parcelable.Creator<d_2> {
        private a_2() {
        }

        public a_2(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public d_2 createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new d_2(parcel);
        }

        @Override
        @NotNull
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    }

}
