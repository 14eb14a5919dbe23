/*
 * Holds one request record: an int code, fechaSolicitud and tipoSolicitud strings, a list of
 * medication names, a list of AlistamientoItem entries and a jsonTipoData string. Both lists are
 * stored by reference as passed in. Later changes to their contents therefore show up in equals,
 * hashCode, toString and Parcel output. writeToParcel writes the fixed fields, then each list,
 * then the last string.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ItemReserva implements Parcelable {
    /**
     * CREATOR is built from ItemCreator with the argument 0.
     */
    public static final Parcelable.Creator<ItemReserva> CREATOR = new ItemCreator(0);
    /**
     * The fields are raw ArrayList although the constructor takes typed lists. writeToParcel casts
     * each alistamientos element to AlistamientoItem, so any other element type fails there with a
     * ClassCastException.
     */
    public final ArrayList nombreMedicamentos;
    public final ArrayList alistamientos;
    public final int codReserva;
    public final String fechaSolicitud;
    public final String jsonTipoData;
    public final String tipoSolicitud;

    /**
     * alistamientos is the only reference parameter without a null check. hashCode and
     * writeToParcel dereference it, so those calls need a non-null list.
     */
    public ItemReserva(int codReserva, String fechaSolicitud, String tipoSolicitud, ArrayList<String> nombreMedicamentos, ArrayList<AlistamientoItem> alistamientos, String jsonTipoData) {
        Intrinsics.checkNotNullParameter(fechaSolicitud, "fechaSolicitud");
        Intrinsics.checkNotNullParameter(tipoSolicitud, "tipoSolicitud");
        Intrinsics.checkNotNullParameter(nombreMedicamentos, "nombreMedicamentos");
        Intrinsics.checkNotNullParameter(jsonTipoData, "jsonTipoData");
        this.codReserva = codReserva;
        this.fechaSolicitud = fechaSolicitud;
        this.tipoSolicitud = tipoSolicitud;
        this.nombreMedicamentos = nombreMedicamentos;
        this.alistamientos = alistamientos;
        this.jsonTipoData = jsonTipoData;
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
        if (!(obj instanceof ItemReserva)) {
            return false;
        }
        ItemReserva itemReserva = (ItemReserva) obj;
        // Lists are compared with ArrayList equality, which goes element by element and depends on
        // order. The same names in a different order make two records unequal.
        if (this.codReserva != itemReserva.codReserva || !Intrinsics.areEqual(this.fechaSolicitud, itemReserva.fechaSolicitud) || !Intrinsics.areEqual(this.tipoSolicitud, itemReserva.tipoSolicitud) || !Intrinsics.areEqual(this.nombreMedicamentos, itemReserva.nombreMedicamentos) || !Intrinsics.areEqual(this.alistamientos, itemReserva.alistamientos) || !Intrinsics.areEqual(this.jsonTipoData, itemReserva.jsonTipoData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Nests the 31-polynomial in constructor order. The list hashes come from
        // ArrayList.hashCode, so they also depend on element order and content.
        return this.jsonTipoData.hashCode() + ((this.alistamientos.hashCode() + ((this.nombreMedicamentos.hashCode() + ((Integer.hashCode(this.codReserva) * 31 + this.fechaSolicitud.hashCode()) * 31 + this.tipoSolicitud.hashCode()) * 31) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemReserva(codReserva=");
        sb.append(this.codReserva);
        sb.append(", fechaSolicitud=");
        sb.append(this.fechaSolicitud);
        sb.append(", tipoSolicitud=");
        sb.append(this.tipoSolicitud);
        sb.append(", nombreMedicamentos=");
        sb.append(this.nombreMedicamentos);
        sb.append(", alistamientos=");
        sb.append(this.alistamientos);
        sb.append(", jsonTipoData=");
        sb.append(this.jsonTipoData);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.codReserva);
        parcel.writeString(this.fechaSolicitud);
        parcel.writeString(this.tipoSolicitud);
        // writeStringList writes the list size followed by each string.
        parcel.writeStringList(this.nombreMedicamentos);
        ArrayList arrayList = this.alistamientos;
        // The count goes first so a reader knows how many entries follow. Each entry then writes
        // itself inline with the same flags and no per-item type marker, so the reader must know
        // the element type.
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((AlistamientoItem) it.next()).writeToParcel(parcel, i);
        }
        // jsonTipoData follows the variable-length list, so it can only be read after every entry
        // has been consumed.
        parcel.writeString(this.jsonTipoData);
    }
}
