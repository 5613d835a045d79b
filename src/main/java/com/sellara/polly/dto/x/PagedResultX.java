/*
 * Pairs one page of items with the Page that requested it. The list may be null; getCount then
 * reports 0 instead of throwing, so callers can read the count without a null check.
 */
package com.sellara.polly.dto.x;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagedResultX<E extends Object> {
    @NotNull
    private final Page page;

    public final int getCount() {
        ArrayList<E> arrayList = this.data;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Nullable
    public final ArrayList<E> getData() {
        return this.data;
    }

    @NotNull
    public final Page getPage() {
        return this.page;
    }


    @Nullable
    private final ArrayList<E> data;

    public PagedResultX(@Nullable ArrayList<E> data, @NotNull Page page) {
        // Rejects a null page at construction, so getPage can always return a non-null Page.
        Intrinsics.checkParameterIsNotNull(page, "page");
        this.data = data;
        this.page = page;
    }


}
