/*
 * Holds one immutable timeline entry of five non-null strings. Equality, hashing, toString and
 * Parcel writing all walk them in constructor order: numero, fecha, hora, estado, descripcion.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class ItemLineaTiempo implements Parcelable {
    /**
     * CREATOR is built from ItemCreator with the argument 27, and a reader must match the order
     * used in writeToParcel.
     */
    public static final Parcelable.Creator<ItemLineaTiempo> CREATOR = new ItemCreator(27);
    public final String descripcion;
    public final String estado;
    public final String fecha;
    public final String hora;
    public final String numero;

    /**
     * The date and time values are kept as the text given, not parsed. A null in any parameter is
     * rejected.
     */
    public ItemLineaTiempo(String numero, String fecha, String hora, String estado, String descripcion) {
        Intrinsics.checkNotNullParameter(numero, "numero");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(estado, "estado");
        Intrinsics.checkNotNullParameter(descripcion, "descripcion");
        this.numero = numero;
        this.fecha = fecha;
        this.hora = hora;
        this.estado = estado;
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
        if (!(obj instanceof ItemLineaTiempo)) {
            return false;
        }
        ItemLineaTiempo itemLineaTiempo = (ItemLineaTiempo) obj;
        if (!Intrinsics.areEqual(this.numero, itemLineaTiempo.numero) || !Intrinsics.areEqual(this.fecha, itemLineaTiempo.fecha) || !Intrinsics.areEqual(this.hora, itemLineaTiempo.hora) || !Intrinsics.areEqual(this.estado, itemLineaTiempo.estado) || !Intrinsics.areEqual(this.descripcion, itemLineaTiempo.descripcion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Read from the inside out, this equals
        // ((((numero*31+fecha)*31+hora)*31+estado)*31+descripcion). descripcion is added last with
        // no further *31.
        return this.descripcion.hashCode() + ((this.estado.hashCode() + ((this.hora.hashCode() + ((this.fecha.hashCode() + (this.numero.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemLineaTiempo(numero=");
        sb.append(this.numero);
        sb.append(", fecha=");
        sb.append(this.fecha);
        sb.append(", hora=");
        sb.append(this.hora);
        sb.append(", estado=");
        sb.append(this.estado);
        sb.append(", descripcion=");
        return sb.append(this.descripcion).append(")").toString();
    }

    /**
     * Five writeString calls in constructor order. With no ints here, a reader takes back five
     * strings in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.numero);
        parcel.writeString(this.fecha);
        parcel.writeString(this.hora);
        parcel.writeString(this.estado);
        parcel.writeString(this.descripcion);
    }
}
