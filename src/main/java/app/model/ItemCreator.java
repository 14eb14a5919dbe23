/*
 * Rebuilds model objects from a Parcel for the class chosen by kind, reading each field in the
 * order it was written; one read too many or too few shifts every later value. Nested model lists
 * travel as a count followed by that many records, each read whole by the nested class's CREATOR.
 * String lists go through createStringArrayList, and booleans travel as ints, nonzero meaning
 * true. newArray gives the matching typed array for the same kind.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable creator shared by the model classes; kind picks the class, and each branch reads
 * the fields in that class's writeToParcel order.
 */
public final class ItemCreator implements Parcelable.Creator {
    /**
     * Must be one of the listed cases to get a specific class; any other value, in both methods,
     * means ItemPendiente.
     */
    public final int kind;

    public ItemCreator(int kind) {
        this.kind = kind;
    }

    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int codReserva = parcel.readInt();
                String fechaSolicitud = parcel.readString();
                String tipoSolicitud = parcel.readString();
                ArrayList<String> nombreMedicamentos = parcel.createStringArrayList();
                // The count comes before the items; a wrong count misaligns every later field.
                int size = parcel.readInt();
                ArrayList<AlistamientoItem> alistamientos = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    alistamientos.add(AlistamientoItem.CREATOR.createFromParcel(parcel));
                }
                // The last string sits after all nested items in the parcel.
                return new ItemReserva(codReserva, fechaSolicitud, tipoSolicitud, nombreMedicamentos, alistamientos, parcel.readString());
            }
            case 1:
                // Java evaluates arguments left to right, so inline reads fill the constructor
                // parameters in parcel order.
                return new ItemSelected(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 2: {
                int docTypeCode = parcel.readInt();
                String documentoIdentidad = parcel.readString();
                int requestNumber = parcel.readInt();
                String fechaSolicitud = parcel.readString();
                String tipoSolicitud = parcel.readString();
                String modelo = parcel.readString();
                // Bookings are a count, then that many ItemReserva records, each read whole before
                // the next.
                int size = parcel.readInt();
                ArrayList<ItemReserva> bookings = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    bookings.add(ItemReserva.CREATOR.createFromParcel(parcel));
                }
                // After the bookings come one int, then four strings, taken in argument order.
                return new SolicitudItem(docTypeCode, documentoIdentidad, requestNumber, fechaSolicitud, tipoSolicitud, modelo, bookings, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 3:
                // A string, then an int flag where any nonzero value means true.
                return new PhoneItem(parcel.readString(), parcel.readInt() != 0);
            case 4: {
                String titulo = parcel.readString();
                String descripcion = parcel.readString();
                // The int follows both strings in the parcel but is the first argument, which is
                // why the strings are read into locals first.
                return new TutorialItem(parcel.readInt(), titulo, descripcion);
            }
            case 5:
                // The nested address is read first and consumes all its own fields; then come
                // strings with an int among them, a flag and a final string.
                return new DeliveryRequestVariables(ItemDireccion.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
            case 6:
                return new PatientRequestVariables(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 24: {
                // Thirty values in all, mixing strings, ints and int-encoded flags, so one read
                // out of place shifts everything after it.
                String jsonInput = parcel.readString();
                boolean check = parcel.readInt() != 0;
                int codEmpresa = parcel.readInt();
                int alistamiento = parcel.readInt();
                int codReserva = parcel.readInt();
                String autorizacion = parcel.readString();
                String fechaSolicitud = parcel.readString();
                String estado = parcel.readString();
                String estadoDescripcion = parcel.readString();
                String codCaf = parcel.readString();
                String nombreFarmacia = parcel.readString();
                String direccionFarmacia = parcel.readString();
                boolean manejaAgendamientoCaf = parcel.readInt() != 0;
                String fechaAgendamiento = parcel.readString();
                String horaAgendamiento = parcel.readString();
                int size = parcel.readInt();
                // Medicines are a count, then that many ItemMedicamento records.
                ArrayList<ItemMedicamento> medicamentos = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    medicamentos.add(ItemMedicamento.CREATOR.createFromParcel(parcel));
                }
                int cantProductos = parcel.readInt();
                String excluidoDomicilio = parcel.readString();
                String fecha = parcel.readString();
                String fechaVencimiento = parcel.readString();
                String codMipres = parcel.readString();
                String motivoCancelado = parcel.readString();
                String observaciones = parcel.readString();
                int valorDomicilio = parcel.readInt();
                int preFormula = parcel.readInt();
                String nap = parcel.readString();
                String modelo = parcel.readString();
                ArrayList<String> medicamentosDesabastecidos = parcel.createStringArrayList();
                String estadoCancelado = parcel.readString();
                // The final flag is read inline after estadoCancelado.
                return new AlistamientoItem(jsonInput, check, codEmpresa, alistamiento, codReserva, autorizacion, fechaSolicitud, estado, estadoDescripcion, codCaf, nombreFarmacia, direccionFarmacia, manejaAgendamientoCaf, fechaAgendamiento, horaAgendamiento, medicamentos, cantProductos, excluidoDomicilio, fecha, fechaVencimiento, codMipres, motivoCancelado, observaciones, valorDomicilio, preFormula, nap, modelo, medicamentosDesabastecidos, estadoCancelado, parcel.readInt() != 0);
            }
            case 25:
                // Three strings, in argument order.
                return new ConsejoSaludItem(parcel.readString(), parcel.readString(), parcel.readString());
            case 26:
                // Eleven strings, a flag, then two more strings.
                return new ItemDireccion(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 27:
                // Five strings, in argument order.
                return new ItemLineaTiempo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 28:
                // Two strings, an int, a string, a flag, then a string.
                return new ItemMedicamento(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
            default:
                // Twelve values: an int, two strings, an int, then eight strings.
                return new ItemPendiente(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    /**
     * Kinds must map to the same classes as in createFromParcel, so the arrays match the objects
     * created.
     */
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ItemReserva[size];
            case 1:
                return new ItemSelected[size];
            case 2:
                return new SolicitudItem[size];
            case 3:
                return new PhoneItem[size];
            case 4:
                return new TutorialItem[size];
            case 5:
                return new DeliveryRequestVariables[size];
            case 6:
                return new PatientRequestVariables[size];
            case 24:
                return new AlistamientoItem[size];
            case 25:
                return new ConsejoSaludItem[size];
            case 26:
                return new ItemDireccion[size];
            case 27:
                return new ItemLineaTiempo[size];
            case 28:
                return new ItemMedicamento[size];
            default:
                return new ItemPendiente[size];
        }
    }
}
