/*
 * Represents one request record as a Parcelable value: document identity, number, date, type,
 * model, a list of bookings, status code and text, filing number, and scheduled date and time. The
 * constructor null-checks the eight String arguments, and equals and hashCode cover all twelve
 * fields. writeToParcel flattens the bookings list between the scalar fields, as a count followed
 * by each booking's own parcel data. The reading side must therefore read the count and then
 * exactly that many bookings before going on to the status fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SolicitudItem implements Parcelable {
    public final int docTypeCode;
    /**
     * A raw ArrayList that the constructor does not null-check. hashCode and writeToParcel both
     * call methods on it, so callers must pass a list, and writeToParcel also casts each element
     * to ItemReserva.
     */
    public final ArrayList bookings;
    public final String identityDocument;
    public final String model;
    public final String requestDate;
    public final String requestStatus;
    public final int requestNumber;
    public final String requestType;
    public final int statusCode;
    public final String filingNumber;
    public final String schedulingDate;
    public final String schedulingTime;

    /**
     * The parameter order matches the order writeToParcel writes in, not the order the fields are
     * declared in.
     */
    public SolicitudItem(int docTypeCode, String documentoIdentidad, int requestNumber, String fechaSolicitud, String tipoSolicitud, String modelo, ArrayList bookings, int statusCode, String estadoSolicitud, String radicado, String fechaAgendamiento, String horaAgendamiento) {
        Intrinsics.checkNotNullParameter(documentoIdentidad, "documentoIdentidad");
        Intrinsics.checkNotNullParameter(fechaSolicitud, "fechaSolicitud");
        Intrinsics.checkNotNullParameter(tipoSolicitud, "tipoSolicitud");
        Intrinsics.checkNotNullParameter(modelo, "modelo");
        Intrinsics.checkNotNullParameter(estadoSolicitud, "estadoSolicitud");
        Intrinsics.checkNotNullParameter(radicado, "radicado");
        Intrinsics.checkNotNullParameter(fechaAgendamiento, "fechaAgendamiento");
        Intrinsics.checkNotNullParameter(horaAgendamiento, "horaAgendamiento");

        this.docTypeCode = docTypeCode;
        this.identityDocument = documentoIdentidad;
        this.requestNumber = requestNumber;
        this.requestDate = fechaSolicitud;
        this.requestType = tipoSolicitud;
        this.model = modelo;
        this.bookings = bookings;
        this.statusCode = statusCode;
        this.requestStatus = estadoSolicitud;
        this.filingNumber = radicado;
        this.schedulingDate = fechaAgendamiento;
        this.schedulingTime = horaAgendamiento;
    }

    /**
     * Returns false at the first differing field, and the result of the last field's comparison is
     * returned directly. The bookings lists are compared with List equality, which requires equal
     * elements in the same order.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SolicitudItem) {
                SolicitudItem other = (SolicitudItem) o;
                if (this.docTypeCode != other.docTypeCode) {
                    return false;
                } else if (!Intrinsics.areEqual(this.identityDocument, other.identityDocument)) {
                    return false;
                } else if (this.requestNumber != other.requestNumber) {
                    return false;
                } else if (!Intrinsics.areEqual(this.requestDate, other.requestDate)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.requestType, other.requestType)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.model, other.model)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.bookings, other.bookings)) {
                    return false;
                } else if (this.statusCode != other.statusCode) {
                    return false;
                } else if (!Intrinsics.areEqual(this.requestStatus, other.requestStatus)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.filingNumber, other.filingNumber)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.schedulingDate, other.schedulingDate)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.schedulingTime, other.schedulingTime);
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Hashes the twelve fields with multiplier 31 in the order equals uses. The bookings list adds
     * its content-based hash, so adding or removing a booking after the item is stored in a
     * hash-based collection changes its hash.
     */
    public final int hashCode() {
        int result = Integer.hashCode(this.docTypeCode);
        result = result * 31 + this.identityDocument.hashCode();
        result = result * 31 + Integer.hashCode(this.requestNumber);
        result = result * 31 + this.requestDate.hashCode();
        result = result * 31 + this.requestType.hashCode();
        result = result * 31 + this.model.hashCode();
        result = result * 31 + this.bookings.hashCode();
        result = result * 31 + Integer.hashCode(this.statusCode);
        result = result * 31 + this.requestStatus.hashCode();
        result = result * 31 + this.filingNumber.hashCode();
        result = result * 31 + this.schedulingDate.hashCode();
        result = result * 31 + this.schedulingTime.hashCode();
        return result;
    }

    public final String toString() {
        return "ItemSolicitud(codTipoDocumento=" + this.docTypeCode + ", documentoIdentidad=" + this.identityDocument + ", numeroSolicitud=" + this.requestNumber + ", fechaSolicitud=" + this.requestDate + ", tipoSolicitud=" + this.requestType + ", modelo=" + this.model + ", reservas=" + this.bookings + ", codEstado=" + this.statusCode + ", estadoSolicitud=" + this.requestStatus + ", radicado=" + this.filingNumber + ", fechaAgendamiento=" + this.schedulingDate + ", horaAgendamiento=" + this.schedulingTime + ")";
    }

    public static final Creator<SolicitudItem> CREATOR = (new ItemCreator(2));

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.docTypeCode);
        out.writeString(this.identityDocument);
        out.writeInt(this.requestNumber);
        out.writeString(this.requestDate);
        out.writeString(this.requestType);
        out.writeString(this.model);
        // An unchecked assignment from the raw list, so an element that is not an ItemReserva only
        // fails at the cast below, with a ClassCastException.
        ArrayList<ItemReserva> list = this.bookings;
        // Size first, then each booking in order
        out.writeInt(list.size());
        // For example, two bookings write the int 2 and then each booking's data in list order. An
        // empty list writes just 0.
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ItemReserva reservation = (ItemReserva)element;
            reservation.writeToParcel(out, flags);
        }

        // The status and scheduling fields follow the bookings, so they can only be read after
        // every booking has been read.
        out.writeInt(this.statusCode);
        out.writeString(this.requestStatus);
        out.writeString(this.filingNumber);
        out.writeString(this.schedulingDate);
        out.writeString(this.schedulingTime);
    }
}
