/*
 * Holds one nullable field and makes it cloneable, with equality and hashing based only on that
 * field. equals defers to b after a type check, and hashCode defers to c, which yields 0 when the
 * field is null.
 */
package com.bumptech.glide;

import app.delivery.DialogHelper;
import kotlin.jvm.internal.Intrinsics;


public final class a_2 implements Cloneable {
    public DialogHelper b;

    @Override
    public final a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean b(Object obj) {
        return (obj instanceof a_2) && Intrinsics.areEqual(this.b, ((a_2) obj).b);
    }

    public final int c() {
        DialogHelper aLoadOption = this.b;
        return aLoadOption != null ? aLoadOption.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof a_2) && b(other);
    }

    @Override
    public final int hashCode() {
        return c();
    }
}
