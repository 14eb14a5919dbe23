/*
 * Holds one immutable pending record: a formula number, a commercial code, a medication name, a
 * pending quantity, a direccion, five estado strings and two fecha strings. All ten strings are
 * null-checked at construction. equals, hashCode, toString and writeToParcel walk the twelve
 * fields in constructor order. The two ints go to the Parcel through writeInt and the strings
 * through writeString, so the layout mixes types in a fixed pattern that a reader must mirror.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class ItemPendiente implements Parcelable {
    /**
     * CREATOR is built from ItemCreator with the argument 29.
     */
    public static final Parcelable.Creator<ItemPendiente> CREATOR = new ItemCreator(29);
    public final String codComercial;
    public final String direccion;
    public final String estado;
    public final String estadoColor;
    public final String estadoDescripcion;
    public final String estadoTipo;
    public final String estadoTitulo;
    public final String fechaEntregado;
    public final String fechaProgramado;
    public final String nombreMedicamento;
    public final int numeroFormula;
    public final int cantidadPendiente;

    /**
     * numeroFormula and cantidadPendiente are the only non-String parameters and come first and
     * fourth. The ten strings are all required to be non-null.
     */
    public ItemPendiente(int numeroFormula, String codComercial, String nombreMedicamento, int cantidadPendiente, String direccion, String estado, String estadoTitulo, String estadoDescripcion, String estadoTipo, String estadoColor, String fechaProgramado, String fechaEntregado) {
        Intrinsics.checkNotNullParameter(codComercial, "codComercial");
        Intrinsics.checkNotNullParameter(nombreMedicamento, "nombreMedicamento");
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        Intrinsics.checkNotNullParameter(estado, "estado");
        Intrinsics.checkNotNullParameter(estadoTitulo, "estadoTitulo");
        Intrinsics.checkNotNullParameter(estadoDescripcion, "estadoDescripcion");
        Intrinsics.checkNotNullParameter(estadoTipo, "estadoTipo");
        Intrinsics.checkNotNullParameter(estadoColor, "estadoColor");
        Intrinsics.checkNotNullParameter(fechaProgramado, "fechaProgramado");
        Intrinsics.checkNotNullParameter(fechaEntregado, "fechaEntregado");
        this.numeroFormula = numeroFormula;
        this.codComercial = codComercial;
        this.nombreMedicamento = nombreMedicamento;
        this.cantidadPendiente = cantidadPendiente;
        this.direccion = direccion;
        this.estado = estado;
        this.estadoTitulo = estadoTitulo;
        this.estadoDescripcion = estadoDescripcion;
        this.estadoTipo = estadoTipo;
        this.estadoColor = estadoColor;
        this.fechaProgramado = fechaProgramado;
        this.fechaEntregado = fechaEntregado;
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
        if (!(obj instanceof ItemPendiente)) {
            return false;
        }
        ItemPendiente itemPendiente = (ItemPendiente) obj;
        // The two ints are compared with != at their positions in constructor order. The strings
        // use null-tolerant equality, though the constructor already forbids null.
        if (this.numeroFormula != itemPendiente.numeroFormula || !Intrinsics.areEqual(this.codComercial, itemPendiente.codComercial) || !Intrinsics.areEqual(this.nombreMedicamento, itemPendiente.nombreMedicamento) || this.cantidadPendiente != itemPendiente.cantidadPendiente || !Intrinsics.areEqual(this.direccion, itemPendiente.direccion) || !Intrinsics.areEqual(this.estado, itemPendiente.estado) || !Intrinsics.areEqual(this.estadoTitulo, itemPendiente.estadoTitulo) || !Intrinsics.areEqual(this.estadoDescripcion, itemPendiente.estadoDescripcion) || !Intrinsics.areEqual(this.estadoTipo, itemPendiente.estadoTipo) || !Intrinsics.areEqual(this.estadoColor, itemPendiente.estadoColor) || !Intrinsics.areEqual(this.fechaProgramado, itemPendiente.fechaProgramado) || !Intrinsics.areEqual(this.fechaEntregado, itemPendiente.fechaEntregado)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The usual 31-polynomial, written from the inside out. It starts from
        // Integer.hashCode(numeroFormula), which is numeroFormula itself, then folds in
        // codComercial, nombreMedicamento, the raw cantidadPendiente and each string in turn.
        // fechaEntregado is added last with no further *31. For numeroFormula 7 the first step
        // gives 7*31 = 217 before codComercial's hash is added. Overflow wraps.
        return this.fechaEntregado.hashCode() + ((this.fechaProgramado.hashCode() + ((this.estadoColor.hashCode() + ((this.estadoTipo.hashCode() + ((this.estadoDescripcion.hashCode() + ((this.estadoTitulo.hashCode() + ((this.estado.hashCode() + ((this.direccion.hashCode() + ((((this.nombreMedicamento.hashCode() + ((this.codComercial.hashCode() + (Integer.hashCode(this.numeroFormula) * 31)) * 31)) * 31) + this.cantidadPendiente) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // The labels match the field names and appear in constructor order.
        StringBuilder sb = new StringBuilder("ItemPendiente(numeroFormula=");
        sb.append(this.numeroFormula);
        sb.append(", codComercial=");
        sb.append(this.codComercial);
        sb.append(", nombreMedicamento=");
        sb.append(this.nombreMedicamento);
        sb.append(", cantidadPendiente=");
        sb.append(this.cantidadPendiente);
        sb.append(", direccion=");
        sb.append(this.direccion);
        sb.append(", estado=");
        sb.append(this.estado);
        sb.append(", estadoTitulo=");
        sb.append(this.estadoTitulo);
        sb.append(", estadoDescripcion=");
        sb.append(this.estadoDescripcion);
        sb.append(", estadoTipo=");
        sb.append(this.estadoTipo);
        sb.append(", estadoColor=");
        sb.append(this.estadoColor);
        sb.append(", fechaProgramado=");
        sb.append(this.fechaProgramado);
        sb.append(", fechaEntregado=");
        return sb.append(this.fechaEntregado).append(")").toString();
    }

    /**
     * The wire layout is an int, two strings, an int, then eight strings. Changing an order or a
     * type here breaks any reader that expects this sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.numeroFormula);
        parcel.writeString(this.codComercial);
        parcel.writeString(this.nombreMedicamento);
        parcel.writeInt(this.cantidadPendiente);
        parcel.writeString(this.direccion);
        parcel.writeString(this.estado);
        parcel.writeString(this.estadoTitulo);
        parcel.writeString(this.estadoDescripcion);
        parcel.writeString(this.estadoTipo);
        parcel.writeString(this.estadoColor);
        parcel.writeString(this.fechaProgramado);
        parcel.writeString(this.fechaEntregado);
    }
}
