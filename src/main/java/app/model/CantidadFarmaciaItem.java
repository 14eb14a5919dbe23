/*
 * Holds one medicine's stock record at a pharmacy and passes it between Android components as a
 * Parcelable. The record has codes, names, an address, several integer quantities, a float
 * balance, a company code and two text fields. writeToParcel emits the thirteen fields in
 * declaration order, and CantidadFarmaciaItemCreator reads them back in the same order, replacing
 * null strings with empty ones. equals and hashCode compare and fold the same thirteen fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class CantidadFarmaciaItem implements Parcelable {
    /**
     * Typed as the concrete creator class; its read order must match writeToParcel field for
     * field.
     */
    public static final CantidadFarmaciaItemCreator CREATOR = new CantidadFarmaciaItemCreator();
    public final String nombreCaf;
    public final String codigoGenerico;
    public final String codigoComercial;
    public final int codigoCaf;
    public final String nombreMedicamento;
    public final String direccion;
    public final int topeVerde;
    public final int adu;
    public final int exceso;
    /**
     * The only float field. Equality and hashing for it go through Float.compare and
     * Float.hashCode rather than ==.
     */
    public final float saldo;
    public final int codigoEmpresa;
    public final String fechaRegistro;
    public final String horario;

    public final int describeContents() {
        return 0;
    }

    /**
     * Returns true for the same instance and false for other types. Otherwise it stops at the
     * first field that differs, using the null-safe Intrinsics.areEqual for strings.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof CantidadFarmaciaItem)) {
                return false;
            }

            CantidadFarmaciaItem other = (CantidadFarmaciaItem) o;
            String otherNombreCaf = other.nombreCaf;
            if (!Intrinsics.areEqual(this.nombreCaf, otherNombreCaf)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.codigoGenerico, other.codigoGenerico)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.codigoComercial, other.codigoComercial)) {
                return false;
            }

            if (this.codigoCaf != other.codigoCaf) {
                return false;
            }

            if (!Intrinsics.areEqual(this.nombreMedicamento, other.nombreMedicamento)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.direccion, other.direccion)) {
                return false;
            }

            if (this.topeVerde != other.topeVerde) {
                return false;
            }

            if (this.adu != other.adu) {
                return false;
            }

            if (this.exceso != other.exceso) {
                return false;
            }

            // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from
            // -0.0f. For example, saldo values of 0.0f and -0.0f make two items unequal, which
            // keeps equals consistent with Float.hashCode.
            if (Float.compare(this.saldo, other.saldo) != 0) {
                return false;
            }

            if (this.codigoEmpresa != other.codigoEmpresa) {
                return false;
            }

            if (!Intrinsics.areEqual(this.fechaRegistro, other.fechaRegistro)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.horario, other.horario)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requires every string field to be non-null, since each one is dereferenced. Instances built
     * by CantidadFarmaciaItemCreator meet this because it maps null strings to empty ones.
     */
    public int hashCode() {
        int result = this.nombreCaf.hashCode();
        result = result * 31 + this.codigoGenerico.hashCode();
        result = result * 31 + this.codigoComercial.hashCode();
        result = result * 31 + this.codigoCaf;
        result = result * 31 + this.nombreMedicamento.hashCode();
        result = result * 31 + this.direccion.hashCode();
        result = result * 31 + this.topeVerde;
        result = result * 31 + this.adu;
        result = result * 31 + this.exceso;
        result = result * 31 + Float.hashCode(this.saldo);
        result = result * 31 + this.codigoEmpresa;
        result = result * 31 + this.fechaRegistro.hashCode();
        result = result * 31 + this.horario.hashCode();
        return result;
    }

    public String toString() {
        return "ItemCantidadFarmacia(nombreCaf=" + this.nombreCaf + ", codigoGenerico=" + this.codigoGenerico + ", codigoComercial=" + this.codigoComercial + ", codigoCaf=" + this.codigoCaf + ", nombreMedicamento=" + this.nombreMedicamento + ", direccion=" + this.direccion + ", topeVerde=" + this.topeVerde + ", adu=" + this.adu + ", exceso=" + this.exceso + ", saldo=" + this.saldo + ", codigoEmpresa=" + this.codigoEmpresa + ", fechaRegistro=" + this.fechaRegistro + ", horario=" + this.horario + ")";
    }

    /**
     * Fields go out in declaration order as strings, ints and one float. The creator depends on
     * this exact sequence, so any change here needs the matching change there.
     */
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(this.nombreCaf);
        parcel.writeString(this.codigoGenerico);
        parcel.writeString(this.codigoComercial);
        parcel.writeInt(this.codigoCaf);
        parcel.writeString(this.nombreMedicamento);
        parcel.writeString(this.direccion);
        parcel.writeInt(this.topeVerde);
        parcel.writeInt(this.adu);
        parcel.writeInt(this.exceso);
        parcel.writeFloat(this.saldo);
        parcel.writeInt(this.codigoEmpresa);
        parcel.writeString(this.fechaRegistro);
        parcel.writeString(this.horario);
    }

    /**
     * Assigns the arguments unchanged, with no null checks.
     */
    public CantidadFarmaciaItem(String nombreCaf, String codigoGenerico, String codigoComercial, int codigoCaf, String nombreMedicamento, String direccion, int topeVerde, int adu, int exceso, float saldo, int codigoEmpresa, String fechaRegistro, String horario) {
        this.nombreCaf = nombreCaf;
        this.codigoGenerico = codigoGenerico;
        this.codigoComercial = codigoComercial;
        this.codigoCaf = codigoCaf;
        this.nombreMedicamento = nombreMedicamento;
        this.direccion = direccion;
        this.topeVerde = topeVerde;
        this.adu = adu;
        this.exceso = exceso;
        this.saldo = saldo;
        this.codigoEmpresa = codigoEmpresa;
        this.fechaRegistro = fechaRegistro;
        this.horario = horario;
    }

}
