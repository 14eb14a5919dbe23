/*
 * Value holder pairing an input stream with a size; its equality, hash and text are all built from
 * both fields.
 */
package app.ui;


import java.io.ByteArrayInputStream;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SizedStream {

    public final int size;

    public final InputStream stream;

    public SizedStream(ByteArrayInputStream inputStream, int i) {

        this.stream = inputStream;
        this.size = i;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SizedStream)) {
            return false;
        }

        SizedStream filePQR = (SizedStream) obj;

        // InputStream does not override equals, so two holders match only when they share the very
        // same stream object and also the same size.
        if (!Intrinsics.areEqual(this.stream, filePQR.stream)) {
            return false;
        }

        if (this.size == filePQR.size) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {

        // Combines the stream's hash times 31 with the size's hash, the same two fields that
        // equals compares.
        int hash = this.stream.hashCode() * 31;

        return hash + Integer.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "FilePQR(inputStream=" + this.stream + ", size=" + this.size + ")";
    }
}
