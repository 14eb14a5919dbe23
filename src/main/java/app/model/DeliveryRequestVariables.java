/*
 * Holds the data for a delivery request as a value object that can travel between Android
 * components in a Parcel: address, phone, fee, message, department, municipality and payment
 * choice. The constructor rejects null for every reference argument, so equals, hashCode and
 * writeToParcel can dereference those fields without checks. equals and hashCode both cover all
 * eight fields, so instances built from equal inputs compare equal and hash alike. writeToParcel
 * emits the fields in one fixed order, and the CREATOR must read them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class DeliveryRequestVariables implements Parcelable {
    public final ItemDireccion address;
    public final String phone;
    /**
     * The only non-final field. It feeds both equals and hashCode, so changing it on an instance
     * already held in a hash-based set or map leaves that instance filed under its old hash.
     */
    public int deliveryFee;
    public final String deliveryMessage;
    public final String department;
    public final String municipality;
    public final boolean paymentActive;
    public final String paymentMethod;

    public DeliveryRequestVariables(ItemDireccion direccion, String telefono, int deliveryFee, String mensajeDomicilio, String departamento, String municipio, boolean paymentActive, String paymentMethod) {
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        Intrinsics.checkNotNullParameter(telefono, "telefono");
        Intrinsics.checkNotNullParameter(mensajeDomicilio, "mensajeDomicilio");
        Intrinsics.checkNotNullParameter(departamento, "departamento");
        Intrinsics.checkNotNullParameter(municipio, "municipio");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        
        this.address = direccion;
        this.phone = telefono;
        this.deliveryFee = deliveryFee;
        this.deliveryMessage = mensajeDomicilio;
        this.department = departamento;
        this.municipality = municipio;
        this.paymentActive = paymentActive;
        this.paymentMethod = paymentMethod;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     * deliveryFee and paymentActive are compared by value, and the rest through
     * Intrinsics.areEqual.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeliveryRequestVariables) {
                DeliveryRequestVariables other = (DeliveryRequestVariables)o;
                if (!Intrinsics.areEqual(this.address, other.address)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.phone, other.phone)) {
                    return false;
                } else if (this.deliveryFee != other.deliveryFee) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deliveryMessage, other.deliveryMessage)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.department, other.department)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.municipality, other.municipality)) {
                    return false;
                } else if (this.paymentActive != other.paymentActive) {
                    return false;
                } else if (!Intrinsics.areEqual(this.paymentMethod, other.paymentMethod)) {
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
     * Folds the same fields equals checks, in the same order, with multiplier 31, so equal objects
     * hash alike. paymentActive adds 1 or 0: a running value of 7 becomes 7*31+1 = 218 when it is
     * true.
     */
    public final int hashCode() {
        int result = this.address.hashCode();
        result = result * 31 + this.phone.hashCode();
        result = result * 31 + Integer.hashCode(this.deliveryFee);
        result = result * 31 + this.deliveryMessage.hashCode();
        result = result * 31 + this.department.hashCode();
        result = result * 31 + this.municipality.hashCode();
        result = result * 31 + (this.paymentActive ? 1 : 0);
        result = result * 31 + this.paymentMethod.hashCode();
        return result;
    }

    public final String toString() {
        ItemDireccion address = this.address;
        String phone = this.phone;
        int deliveryFee = this.deliveryFee;
        String deliveryMessage = this.deliveryMessage;
        String department = this.department;
        String municipality = this.municipality;
        // The labels here differ from the Java field names, so log output shows these labels
        // rather than the field names.
        return "VariablesSolicitudDomicilio(direccion=" + address + ", telefono=" + phone + ", valorDomicilio=" + deliveryFee + ", mensajeDomicilio=" + deliveryMessage + ", departamento=" + department + ", municipio=" + municipality + ", paymentMethodActive=" + paymentActive + ", paymentMethod=" + paymentMethod + ")";
    }

    /**
     * Rebuilds instances from a Parcel, and it must read fields in exactly the order writeToParcel
     * writes them.
     */
    public static final Creator<DeliveryRequestVariables> CREATOR = (new ItemCreator(5));

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The address is written inline through its own writeToParcel rather than as a tagged
        // Parcelable, so its fields come before the phone with no class marker.
        this.address.writeToParcel(out, flags);
        out.writeString(this.phone);
        out.writeInt(this.deliveryFee);
        out.writeString(this.deliveryMessage);
        out.writeString(this.department);
        out.writeString(this.municipality);
        // Stored as an int, 1 for true and 0 for false, so the reading side must turn it back into
        // a boolean.
        out.writeInt(this.paymentActive ? 1 : 0);
        out.writeString(this.paymentMethod);
    }
}
