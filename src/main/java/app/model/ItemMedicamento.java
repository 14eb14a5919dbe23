/*
 * Holds one immutable medication line: a code, a name, an int quantity, an activo string, a flag
 * and a description. The four strings are checked non-null at construction, which lets hashCode
 * call them directly. Equality, hashing and Parcel writing follow constructor order, and the
 * quantity and the flag both go to the parcel as ints.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class ItemMedicamento implements Parcelable {
    /**
     * CREATOR is built from ItemCreator with the argument 28, and reading must follow the order in
     * writeToParcel.
     */
    public static final Parcelable.Creator<ItemMedicamento> CREATOR = new ItemCreator(28);
    public final String activo;
    public final int cantidad;
    public final String codigoMedicamento;
    public final String descripcion;
    public final boolean desabastecidoDescontinuado;
    public final String nombreMedicamento;

    /**
     * cantidad accepts any int, including zero or a negative value, because nothing here bounds
     * it.
     */
    public ItemMedicamento(String codigoMedicamento, String nombreMedicamento, int cantidad, String activo, boolean desabastecidoDescontinuado, String descripcion) {
        Intrinsics.checkNotNullParameter(codigoMedicamento, "codigoMedicamento");
        Intrinsics.checkNotNullParameter(nombreMedicamento, "nombreMedicamento");
        Intrinsics.checkNotNullParameter(activo, "activo");
        Intrinsics.checkNotNullParameter(descripcion, "descripcion");
        this.codigoMedicamento = codigoMedicamento;
        this.nombreMedicamento = nombreMedicamento;
        this.cantidad = cantidad;
        this.activo = activo;
        this.desabastecidoDescontinuado = desabastecidoDescontinuado;
        this.descripcion = descripcion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMedicamento)) {
            return false;
        }
        ItemMedicamento itemMedicamento = (ItemMedicamento) obj;
        // cantidad and the flag are compared with !=, and the strings with null-tolerant equality.
        if (!Intrinsics.areEqual(this.codigoMedicamento, itemMedicamento.codigoMedicamento) || !Intrinsics.areEqual(this.nombreMedicamento, itemMedicamento.nombreMedicamento) || this.cantidad != itemMedicamento.cantidad || !Intrinsics.areEqual(this.activo, itemMedicamento.activo) || this.desabastecidoDescontinuado != itemMedicamento.desabastecidoDescontinuado || !Intrinsics.areEqual(this.descripcion, itemMedicamento.descripcion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // cantidad enters as its raw value. With codigo hash C, name hash N and cantidad 2, the
        // sum is ((C*31+N)*31+2)*31 before activo is added.
        int result = ((((((this.codigoMedicamento.hashCode() * 31) + this.nombreMedicamento.hashCode()) * 31) + this.cantidad) * 31) + this.activo.hashCode()) * 31;
        // true adds 1 and false 0 before the last *31, so two lines that differ only in the flag
        // hash exactly 31 apart.
        int desabastecidoHash = this.desabastecidoDescontinuado ? 1 : 0;
        return ((result + desabastecidoHash) * 31) + this.descripcion.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemMedicamento(codigoMedicamento=");
        sb.append(this.codigoMedicamento);
        sb.append(", nombreMedicamento=");
        sb.append(this.nombreMedicamento);
        sb.append(", cantidad=");
        sb.append(this.cantidad);
        sb.append(", activo=");
        sb.append(this.activo);
        sb.append(", desabastecidoDescontinuado=");
        sb.append(this.desabastecidoDescontinuado);
        sb.append(", descripcion=");
        sb.append(this.descripcion);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The boolean goes out as writeInt 1 or 0 in the fifth slot, so a reader must take an int
     * there, right after activo.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.codigoMedicamento);
        parcel.writeString(this.nombreMedicamento);
        parcel.writeInt(this.cantidad);
        parcel.writeString(this.activo);
        parcel.writeInt(this.desabastecidoDescontinuado ? 1 : 0);
        parcel.writeString(this.descripcion);
    }
}
