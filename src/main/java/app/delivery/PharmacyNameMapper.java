/*
 * A single-argument function that takes an ItemSelected and returns its name, with a shared
 * INSTANCE for use wherever a Kotlin Function1 mapper is expected; a null argument throws.
 */
package app.delivery;

import app.model.ItemSelected;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PharmacyNameMapper extends Lambda implements Function1 {
    public static final PharmacyNameMapper INSTANCE = new PharmacyNameMapper(1);

    public PharmacyNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ItemSelected it = (ItemSelected) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name;
    }
}
