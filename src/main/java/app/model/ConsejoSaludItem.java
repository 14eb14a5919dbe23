/*
 * Value object for a health tip with a title, body text and an image string, passed between
 * Android components as a Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class ConsejoSaludItem implements Parcelable {
    /**
     * Built by ItemCreator with the argument 25. Whatever it reads must take the three strings in
     * the order writeToParcel writes them: titulo, contenido, imagen.
     */
    public static final Parcelable.Creator<ConsejoSaludItem> CREATOR = new ItemCreator(25);
    public final String titulo;
    public final String contenido;
    public final String imagen;

    public final int describeContents() {
        return 0;
    }

    /**
     * Compares titulo, contenido and imagen in that order with the null-safe Intrinsics.areEqual.
     * hashCode, by contrast, needs all three to be non-null.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ConsejoSaludItem)) {
                return false;
            }

            ConsejoSaludItem other = (ConsejoSaludItem)o;
            String otherTitulo = other.titulo;
            if (!Intrinsics.areEqual(this.titulo, otherTitulo)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.contenido, other.contenido)) {
                return false;
            }

            return Intrinsics.areEqual(this.imagen, other.imagen);
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = this.titulo.hashCode();
        result = result * 31 + this.contenido.hashCode();
        result = result * 31 + this.imagen.hashCode();
        return result;
    }

    /**
     * Labels the imagen field as image.
     */
    public String toString() {
        return "ItemConsejoSalud(titulo=" + this.titulo + ", contenido=" + this.contenido + ", image=" + this.imagen + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.titulo);
        out.writeString(this.contenido);
        out.writeString(this.imagen);
    }

    /**
     * The argument image is stored in the imagen field.
     */
    public ConsejoSaludItem(String titulo, String contenido, String image) {
        super();
        this.titulo = titulo;
        this.contenido = contenido;
        this.imagen = image;
    }

}
