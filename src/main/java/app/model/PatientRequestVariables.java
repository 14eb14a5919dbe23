/*
 * Carries a patient's identity and contact data, ready to be passed through a Parcel: client and
 * document-type codes, document number, names, email, address, phone, and department and
 * municipality codes. It also holds a flag for whether the user meets the conditions. Every field
 * is public and mutable, and the constructor only guarantees that the eight String fields start
 * non-null. equals, hashCode and toString all span the eleven fields, and writeToParcel writes
 * them in declaration order for the CREATOR to read back in the same sequence.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class PatientRequestVariables implements Parcelable {
    public int clientCode;
    public int docTypeCode;
    /**
     * The String fields can be reassigned, but hashCode dereferences each one, so none of them may
     * be set to null after construction.
     */
    public String identityDocument;
    public  String name;
    public String lastName;
    public String email;
    public String address;
    public String phone;
    public String departmentCode;
    public String municipalityCode;
    /**
     * Independent of the like-named field in RequestVariables, so setting one does not change the
     * other.
     */
    public boolean userMeetsConditions;

    /**
     * Only the reference parameters are null-checked. The two int codes and the flag are stored as
     * given, with no range check.
     */
    public PatientRequestVariables(int clientCode, int docTypeCode, String documentoIdentidad, String nombre, String apellido, String correo, String direccion, String telefono, String codDpto, String codMpio, boolean userMeetsConditions) {
        Intrinsics.checkNotNullParameter(documentoIdentidad, "documentoIdentidad");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(apellido, "apellido");
        Intrinsics.checkNotNullParameter(correo, "correo");
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        Intrinsics.checkNotNullParameter(telefono, "telefono");
        Intrinsics.checkNotNullParameter(codDpto, "codDpto");
        Intrinsics.checkNotNullParameter(codMpio, "codMpio");
        this.clientCode = clientCode;
        this.docTypeCode = docTypeCode;
        this.identityDocument = documentoIdentidad;
        this.name = nombre;
        this.lastName = apellido;
        this.email = correo;
        this.address = direccion;
        this.phone = telefono;
        this.departmentCode = codDpto;
        this.municipalityCode = codMpio;
        this.userMeetsConditions = userMeetsConditions;
    }

    /**
     * Stops at the first mismatching field, comparing the ints and the flag by value and the
     * Strings through Intrinsics.areEqual. Identical text therefore compares equal even when it is
     * held in different String instances.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PatientRequestVariables) {
                PatientRequestVariables other = (PatientRequestVariables) o;
                if (this.clientCode != other.clientCode) {
                    return false;
                } else if (this.docTypeCode != other.docTypeCode) {
                    return false;
                } else if (!Intrinsics.areEqual(this.identityDocument, other.identityDocument)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.email, other.email)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.address, other.address)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.phone, other.phone)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.departmentCode, other.departmentCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.municipalityCode, other.municipalityCode)) {
                    return false;
                } else if (this.userMeetsConditions != other.userMeetsConditions) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the eleven fields with multiplier 31 in the same order equals compares them. Every
     * field is mutable, so changing any of them alters the hash of an instance already stored in a
     * hash-based collection.
     */
    public final int hashCode() {
        int result = Integer.hashCode(this.clientCode);
        result = result * 31 + Integer.hashCode(this.docTypeCode);
        result = result * 31 + this.identityDocument.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.address.hashCode();
        result = result * 31 + this.phone.hashCode();
        result = result * 31 + this.departmentCode.hashCode();
        result = result * 31 + this.municipalityCode.hashCode();
        // The flag adds 1 or 0 in the final step: a running value of 100 ends as 3101 when the
        // flag is true.
        result = result * 31 + (this.userMeetsConditions ? 1 : 0);
        return result;
    }

    public final String toString() {
        int clientCode = this.clientCode;
        int docTypeCode = this.docTypeCode;
        String identityDocument = this.identityDocument;
        String name = this.name;
        String lastName = this.lastName;
        String email = this.email;
        String address = this.address;
        String phone = this.phone;
        String departmentCode = this.departmentCode;
        String municipalityCode = this.municipalityCode;
        boolean userMeetsConditions = this.userMeetsConditions;
        return "VariablesSolicitudPaciente(codCliente=" + clientCode + ", codTipoDocumento=" + docTypeCode + ", documentoIdentidad=" + identityDocument + ", nombre=" + name + ", apellido=" + lastName + ", correo=" + email + ", direccion=" + address + ", telefono=" + phone + ", codDpto=" + departmentCode + ", codMpio=" + municipalityCode + ", usuarioCumpleCondiciones=" + userMeetsConditions + ")";
    }

    /**
     * The reading side of writeToParcel, so the field order here and there must match one to one.
     */
    public static final Creator<PatientRequestVariables> CREATOR = (new ItemCreator(6));

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Two ints lead the record, followed by eight Strings and then the flag as an int.
        // Inserting a field anywhere shifts every later read.
        out.writeInt(this.clientCode);
        out.writeInt(this.docTypeCode);
        out.writeString(this.identityDocument);
        out.writeString(this.name);
        out.writeString(this.lastName);
        out.writeString(this.email);
        out.writeString(this.address);
        out.writeString(this.phone);
        out.writeString(this.departmentCode);
        out.writeString(this.municipalityCode);
        // Stored as 1 for true and 0 for false.
        out.writeInt(this.userMeetsConditions ? 1 : 0);
    }
}
