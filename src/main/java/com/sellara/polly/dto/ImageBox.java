/*
 * Serializable pair of an image File and its extension string; both are required non-null and
 * fixed after construction.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ImageBox implements Serializable {

    @NotNull
    private final File file;
    @NotNull
    private final String ext;

    /**
     * ext is stored exactly as given; nothing checks it against the file's name or contents.
     */
    public ImageBox(@NotNull File file, @NotNull String ext) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(ext, "ext");
        this.file = file;
        this.ext = ext;
    }

    @NotNull
    public final String getExt() {
        return this.ext;
    }

    @NotNull
    public final File getFile() {
        return this.file;
    }
}
