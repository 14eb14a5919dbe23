/*
 * Rebuilds CantidadFarmaciaItem objects from a Parcel, reading values in the order
 * CantidadFarmaciaItem.writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CantidadFarmaciaItemCreator implements Parcelable.Creator {
    /**
     * Each read must line up with its matching write: reading a float where an int was written, or
     * skipping a value, shifts every field after it. The ints and the float are passed through as
     * read.
     */
    public final Object createFromParcel(Parcel parcel) {
        String nombreCaf = parcel.readString();
        String codigoGenerico = parcel.readString();
        String codigoComercial = parcel.readString();
        int codigoCaf = parcel.readInt();
        String nombreMedicamento = parcel.readString();
        String direccion = parcel.readString();
        int topeVerde = parcel.readInt();
        int adu = parcel.readInt();
        int exceso = parcel.readInt();
        float saldo = parcel.readFloat();
        int codigoEmpresa = parcel.readInt();
        String fechaRegistro = parcel.readString();
        String horario = parcel.readString();
        // Missing strings are read back as empty ones.
        return new CantidadFarmaciaItem(
                nombreCaf == null ? "" : nombreCaf,
                codigoGenerico == null ? "" : codigoGenerico,
                codigoComercial == null ? "" : codigoComercial,
                codigoCaf,
                nombreMedicamento == null ? "" : nombreMedicamento,
                direccion == null ? "" : direccion,
                topeVerde,
                adu,
                exceso,
                saldo,
                codigoEmpresa,
                fechaRegistro == null ? "" : fechaRegistro,
                horario == null ? "" : horario);
    }

    /**
     * Returns a CantidadFarmaciaItem array even though the declared type is Object[], so callers
     * can cast it to CantidadFarmaciaItem[].
     */
    public final Object[] newArray(int size) {
        return new CantidadFarmaciaItem[size];
    }
}
