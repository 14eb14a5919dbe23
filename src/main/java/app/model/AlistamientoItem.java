/*
 * Holds one record with company, reservation and pharmacy data, scheduling strings, two lists and
 * several status values, and moves it between Android components as a Parcelable. writeToParcel
 * emits the fields in declaration order, writing booleans as 1 or 0 and the medicamentos list as a
 * count followed by each element's own parcel data. CREATOR must read them back in exactly that
 * order. equals and hashCode cover all thirty fields, including the mutable check flag, so the
 * hash changes whenever check is toggled.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;


public final class AlistamientoItem implements Parcelable {

    /**
     * Built by ItemCreator with the argument 24. Whatever it reads must match the sequence
     * writeToParcel writes, or every later field is read from the wrong position.
     */
    public static final Parcelable.Creator<AlistamientoItem> CREATOR = new ItemCreator(24);
    public final String jsonInput;
    /**
     * The only non-final field, so callers can toggle it in place. Because equals and hashCode
     * include it, toggling it while the item is a HashMap key or a HashSet member leaves the item
     * filed under its old hash.
     */
    public boolean check;
    public final int codEmpresa;
    public final int alistamiento;
    public final int codReserva;
    public final String autorizacion;
    public final String fechaSolicitud;
    public final String estado;
    public final String estadoDescripcion;
    public final String codCaf;
    public final String nombreFarmacia;
    public final String direccionFarmacia;
    public final boolean manejaAgendamientoCaf;
    public final String fechaAgendamiento;
    public final String horaAgendamiento;
    /**
     * Raw list. writeToParcel casts each element to ItemMedicamento, so any other element type
     * throws ClassCastException there, and a null list throws at size().
     */
    public final ArrayList medicamentos;
    public final int cantProductos;
    public final String excluidoDomicilio;
    public final String fecha;
    public final String fechaVencimiento;
    public final String codMipres;
    public final String motivoCancelado;
    public final String observaciones;
    public final int valorDomicilio;
    public final int preFormula;
    public final String nap;
    public final String modelo;
    /**
     * Raw list written with writeStringList, so its elements must be Strings. It is the one
     * reference field that hashCode checks for null.
     */
    public final ArrayList medicamentosDesabastecidos;
    public final String estadoCancelado;
    public final boolean enTramite;

    /**
     * Returns 0, so the parcel is not flagged as carrying file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns true at once for the same instance and false for any object that is not an
     * AlistamientoItem. Otherwise it stops at the first differing field, comparing reference
     * fields with Intrinsics.areEqual, which treats two nulls as equal and calls equals otherwise.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AlistamientoItem)) {
                return false;
            }

            AlistamientoItem other = (AlistamientoItem)o;
            String otherJsonInput = other.jsonInput;
            if (!Intrinsics.areEqual(this.jsonInput, otherJsonInput)) {
                return false;
            }

            // Because the selection flag is compared, two copies of the same record are unequal
            // when only one of them is checked.
            if (this.check != other.check) {
                return false;
            }

            if (this.codEmpresa != other.codEmpresa) {
                return false;
            }

            if (this.alistamiento != other.alistamiento) {
                return false;
            }

            if (this.codReserva != other.codReserva) {
                return false;
            }

            if (!Intrinsics.areEqual(this.autorizacion, other.autorizacion)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.fechaSolicitud, other.fechaSolicitud)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.estado, other.estado)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.estadoDescripcion, other.estadoDescripcion)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.codCaf, other.codCaf)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.nombreFarmacia, other.nombreFarmacia)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.direccionFarmacia, other.direccionFarmacia)) {
                return false;
            }

            if (this.manejaAgendamientoCaf != other.manejaAgendamientoCaf) {
                return false;
            }

            if (!Intrinsics.areEqual(this.fechaAgendamiento, other.fechaAgendamiento)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.horaAgendamiento, other.horaAgendamiento)) {
                return false;
            }

            // List equality is element by element in order, so the same medicines in a different
            // order make the items unequal.
            if (!Intrinsics.areEqual(this.medicamentos, other.medicamentos)) {
                return false;
            }

            if (this.cantProductos != other.cantProductos) {
                return false;
            }

            if (!Intrinsics.areEqual(this.excluidoDomicilio, other.excluidoDomicilio)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.fecha, other.fecha)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.fechaVencimiento, other.fechaVencimiento)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.codMipres, other.codMipres)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.motivoCancelado, other.motivoCancelado)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.observaciones, other.observaciones)) {
                return false;
            }

            if (this.valorDomicilio != other.valorDomicilio) {
                return false;
            }

            if (this.preFormula != other.preFormula) {
                return false;
            }

            if (!Intrinsics.areEqual(this.nap, other.nap)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.modelo, other.modelo)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.medicamentosDesabastecidos, other.medicamentosDesabastecidos)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.estadoCancelado, other.estadoCancelado)) {
                return false;
            }

            if (this.enTramite != other.enTramite) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds each field into result with the multiplier 31, in the same order equals checks them;
     * booleans add 1 or 0. Every reference field except medicamentosDesabastecidos is
     * dereferenced, so a null in any of them throws NullPointerException here.
     */
    public int hashCode() {
        int result = this.jsonInput.hashCode();
        result = result * 31 + (this.check ? 1 : 0);
        result = result * 31 + this.codEmpresa;
        result = result * 31 + this.alistamiento;
        result = result * 31 + this.codReserva;
        result = result * 31 + this.autorizacion.hashCode();
        result = result * 31 + this.fechaSolicitud.hashCode();
        result = result * 31 + this.estado.hashCode();
        result = result * 31 + this.estadoDescripcion.hashCode();
        result = result * 31 + this.codCaf.hashCode();
        result = result * 31 + this.nombreFarmacia.hashCode();
        result = result * 31 + this.direccionFarmacia.hashCode();
        result = result * 31 + (this.manejaAgendamientoCaf ? 1 : 0);
        result = result * 31 + this.fechaAgendamiento.hashCode();
        result = result * 31 + this.horaAgendamiento.hashCode();
        result = result * 31 + this.medicamentos.hashCode();
        result = result * 31 + this.cantProductos;
        result = result * 31 + this.excluidoDomicilio.hashCode();
        result = result * 31 + this.fecha.hashCode();
        result = result * 31 + this.fechaVencimiento.hashCode();
        result = result * 31 + this.codMipres.hashCode();
        result = result * 31 + this.motivoCancelado.hashCode();
        result = result * 31 + this.observaciones.hashCode();
        result = result * 31 + this.valorDomicilio;
        result = result * 31 + this.preFormula;
        result = result * 31 + this.nap.hashCode();
        result = result * 31 + this.modelo.hashCode();
        // A null list contributes 0, so this step becomes result * 31 + 0.
        ArrayList desabastecidos = this.medicamentosDesabastecidos;
        result = result * 31 + (desabastecidos == null ? 0 : desabastecidos.hashCode());
        result = result * 31 + this.estadoCancelado.hashCode();
        result = result * 31 + (this.enTramite ? 1 : 0);
        return result;
    }

    /**
     * The text begins with ItemAlistamiento rather than the class name, and each list is printed
     * through its own toString.
     */
    public String toString() {
        return "ItemAlistamiento(jsonInput=" + this.jsonInput + ", check=" + this.check + ", codEmpresa=" + this.codEmpresa + ", alistamiento=" + this.alistamiento + ", codReserva=" + this.codReserva + ", autorizacion=" + this.autorizacion + ", fechaSolicitud=" + this.fechaSolicitud + ", estado=" + this.estado + ", estadoDescripcion=" + this.estadoDescripcion + ", codCaf=" + this.codCaf + ", nombreFarmacia=" + this.nombreFarmacia + ", direccionFarmacia=" + this.direccionFarmacia + ", manejaAgendamientoCaf=" + this.manejaAgendamientoCaf + ", fechaAgendamiento=" + this.fechaAgendamiento + ", horaAgendamiento=" + this.horaAgendamiento + ", medicamentos=" + this.medicamentos + ", cantProductos=" + this.cantProductos + ", excluidoDomicilio=" + this.excluidoDomicilio + ", fecha=" + this.fecha + ", fechaVencimiento=" + this.fechaVencimiento + ", codMipres=" + this.codMipres + ", motivoCancelado=" + this.motivoCancelado + ", observaciones=" + this.observaciones + ", valorDomicilio=" + this.valorDomicilio + ", preFormula=" + this.preFormula + ", nap=" + this.nap + ", modelo=" + this.modelo + ", medicamentosDesabastecidos=" + this.medicamentosDesabastecidos + ", estadoCancelado=" + this.estadoCancelado + ", enTramite=" + this.enTramite + ")";
    }

    /**
     * The write order here is the wire format, so adding, removing or reordering a write needs the
     * same change in the reader behind CREATOR. flags is passed unchanged to each nested medicine.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(this.jsonInput);
        // Booleans are written as ints: true as 1, false as 0.
        out.writeInt(this.check ? 1 : 0);
        out.writeInt(this.codEmpresa);
        out.writeInt(this.alistamiento);
        out.writeInt(this.codReserva);
        out.writeString(this.autorizacion);
        out.writeString(this.fechaSolicitud);
        out.writeString(this.estado);
        out.writeString(this.estadoDescripcion);
        out.writeString(this.codCaf);
        out.writeString(this.nombreFarmacia);
        out.writeString(this.direccionFarmacia);
        out.writeInt(this.manejaAgendamientoCaf ? 1 : 0);
        out.writeString(this.fechaAgendamiento);
        out.writeString(this.horaAgendamiento);
        // The size goes first so the reader knows how many ItemMedicamento entries follow; an
        // empty list writes just 0 and nothing after it.
        Collection medicamentosList = (Collection)this.medicamentos;
        out.writeInt(medicamentosList.size());
        Iterator iterator = medicamentosList.iterator();

        while(iterator.hasNext()) {
            ItemMedicamento medicamento = (ItemMedicamento)iterator.next();
            medicamento.writeToParcel(out, flags);
        }

        out.writeInt(this.cantProductos);
        out.writeString(this.excluidoDomicilio);
        out.writeString(this.fecha);
        out.writeString(this.fechaVencimiento);
        out.writeString(this.codMipres);
        out.writeString(this.motivoCancelado);
        out.writeString(this.observaciones);
        out.writeInt(this.valorDomicilio);
        out.writeInt(this.preFormula);
        out.writeString(this.nap);
        out.writeString(this.modelo);
        out.writeStringList(this.medicamentosDesabastecidos);
        out.writeString(this.estadoCancelado);
        out.writeInt(this.enTramite ? 1 : 0);
    }

    /**
     * Assigns every argument as given, with no null checks or copies. Both lists stay shared with
     * the caller, so later edits to them change equals, hashCode and what gets parcelled.
     */
    public AlistamientoItem(String jsonInput, boolean check, int codEmpresa, int alistamiento, int codReserva, String autorizacion, String fechaSolicitud, String estado, String estadoDescripcion, String codCaf, String nombreFarmacia, String direccionFarmacia, boolean manejaAgendamientoCaf, String fechaAgendamiento, String horaAgendamiento, ArrayList medicamentos, int cantProductos, String excluidoDomicilio, String fecha, String fechaVencimiento, String codMipres, String motivoCancelado, String observaciones, int valorDomicilio, int preFormula, String nap, String modelo, ArrayList medicamentosDesabastecidos, String estadoCancelado, boolean enTramite) {
        super();
        this.jsonInput = jsonInput;
        this.check = check;
        this.codEmpresa = codEmpresa;
        this.alistamiento = alistamiento;
        this.codReserva = codReserva;
        this.autorizacion = autorizacion;
        this.fechaSolicitud = fechaSolicitud;
        this.estado = estado;
        this.estadoDescripcion = estadoDescripcion;
        this.codCaf = codCaf;
        this.nombreFarmacia = nombreFarmacia;
        this.direccionFarmacia = direccionFarmacia;
        this.manejaAgendamientoCaf = manejaAgendamientoCaf;
        this.fechaAgendamiento = fechaAgendamiento;
        this.horaAgendamiento = horaAgendamiento;
        this.medicamentos = medicamentos;
        this.cantProductos = cantProductos;
        this.excluidoDomicilio = excluidoDomicilio;
        this.fecha = fecha;
        this.fechaVencimiento = fechaVencimiento;
        this.codMipres = codMipres;
        this.motivoCancelado = motivoCancelado;
        this.observaciones = observaciones;
        this.valorDomicilio = valorDomicilio;
        this.preFormula = preFormula;
        this.nap = nap;
        this.modelo = modelo;
        this.medicamentosDesabastecidos = medicamentosDesabastecidos;
        this.estadoCancelado = estadoCancelado;
        this.enTramite = enTramite;
    }

}
