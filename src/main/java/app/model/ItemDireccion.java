/*
 * Holds one immutable address record: zone, city, locality, free-text directions, coordinates kept
 * as two strings, a precision value and a priority flag. The constructor rejects null for every
 * string, so hashCode and toJson read fields without further checks. toJson builds an
 * upper-case-keyed JSONObject from part of the fields, while writeToParcel writes all fourteen in
 * a fixed order. equals and hashCode cover every field, so two records that differ only in a field
 * toJson leaves out still compare unequal.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;


import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;


public final class ItemDireccion implements Parcelable {
    /**
     * Parcelable needs a public static CREATOR; it is built from ItemCreator with the argument 26,
     * and rebuilding from a Parcel has to take fields back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ItemDireccion> CREATOR = new ItemCreator(26);
    public final String ciudad;
    public final String codCiudad;
    public final String comoLlegar;
    public final String depto;
    public final String descripcion;
    public final String direccion;
    public final String latitud;
    public final String localidad;
    public final String longitud;
    public final String precision;
    public final boolean priorizada;
    public final String zona;
    public final String zonaNombre;
    public final String codDescripcion;

    /**
     * Parameter order differs from field declaration order: priorizada comes after longitud,
     * codCiudad and depto come last, and nombreZona is stored in zonaNombre. Every argument except
     * the boolean is a String, so swapping two of them still compiles.
     */
    public ItemDireccion(String zona, String ciudad, String direccion, String comoLlegar, String localidad, String precision, String nombreZona, String codDescripcion, String descripcion, String latitud, String longitud, boolean priorizada, String codCiudad, String depto) {
        // Every string is checked before any field is assigned, so a null argument fails with an
        // exception that names the parameter.
        Intrinsics.checkNotNullParameter(zona, "zona");
        Intrinsics.checkNotNullParameter(ciudad, "ciudad");
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        Intrinsics.checkNotNullParameter(comoLlegar, "comoLlegar");
        Intrinsics.checkNotNullParameter(localidad, "localidad");
        Intrinsics.checkNotNullParameter(precision, "precision");
        Intrinsics.checkNotNullParameter(nombreZona, "nombreZona");
        Intrinsics.checkNotNullParameter(codDescripcion, "codDescripcion");
        Intrinsics.checkNotNullParameter(descripcion, "descripcion");
        Intrinsics.checkNotNullParameter(latitud, "latitud");
        Intrinsics.checkNotNullParameter(longitud, "longitud");
        Intrinsics.checkNotNullParameter(codCiudad, "codCiudad");
        Intrinsics.checkNotNullParameter(depto, "depto");
        this.zona = zona;
        this.ciudad = ciudad;
        this.direccion = direccion;
        this.comoLlegar = comoLlegar;
        this.localidad = localidad;
        this.precision = precision;
        this.zonaNombre = nombreZona;
        this.codDescripcion = codDescripcion;
        this.descripcion = descripcion;
        this.latitud = latitud;
        this.longitud = longitud;
        this.priorizada = priorizada;
        this.codCiudad = codCiudad;
        this.depto = depto;
    }

    /**
     * Builds a new JSONObject on each call. priorizada, codCiudad and depto are not written, and
     * latitud and longitud become one value.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CIUDAD", this.ciudad);
        jsonObject.put("ZONA", this.zona);
        jsonObject.put("ZONANOMBRE", this.zonaNombre);
        jsonObject.put("LOCALIDAD", this.localidad);
        jsonObject.put("DIRECCION", this.direccion);
        jsonObject.put("COMOLLEGAR", this.comoLlegar);
        jsonObject.put("CODDESCRIPCION", this.codDescripcion);
        jsonObject.put("DESCRIPCION", this.descripcion);
        jsonObject.put("PRECISION", this.precision);
        // Joins the two strings with a comma and no space, so latitud "4.61" and longitud "-74.08"
        // give "4.61,-74.08". The text is not parsed, so it passes through as stored.
        jsonObject.put("COORDENADAS", this.latitud + "," + this.longitud);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemDireccion)) {
            return false;
        }
        ItemDireccion itemDireccion = (ItemDireccion) obj;
        // Compares the fields in constructor order and stops at the first mismatch.
        if (!Intrinsics.areEqual(this.zona, itemDireccion.zona) || !Intrinsics.areEqual(this.ciudad, itemDireccion.ciudad) || !Intrinsics.areEqual(this.direccion, itemDireccion.direccion) || !Intrinsics.areEqual(this.comoLlegar, itemDireccion.comoLlegar) || !Intrinsics.areEqual(this.localidad, itemDireccion.localidad) || !Intrinsics.areEqual(this.precision, itemDireccion.precision) || !Intrinsics.areEqual(this.zonaNombre, itemDireccion.zonaNombre) || !Intrinsics.areEqual(this.codDescripcion, itemDireccion.codDescripcion) || !Intrinsics.areEqual(this.descripcion, itemDireccion.descripcion) || !Intrinsics.areEqual(this.latitud, itemDireccion.latitud) || !Intrinsics.areEqual(this.longitud, itemDireccion.longitud) || this.priorizada != itemDireccion.priorizada || !Intrinsics.areEqual(this.codCiudad, itemDireccion.codCiudad) || !Intrinsics.areEqual(this.depto, itemDireccion.depto)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the fields in constructor order, with int overflow wrapping.
        // It must cover the same fields as equals so that equal records hash alike.
        int result = ((((((((((((((((((((this.zona.hashCode() * 31) + this.ciudad.hashCode()) * 31) + this.direccion.hashCode()) * 31) + this.comoLlegar.hashCode()) * 31) + this.localidad.hashCode()) * 31) + this.precision.hashCode()) * 31) + this.zonaNombre.hashCode()) * 31) + this.codDescripcion.hashCode()) * 31) + this.descripcion.hashCode()) * 31) + this.latitud.hashCode()) * 31) + this.longitud.hashCode()) * 31;
        // The flag adds 1 for true and 0 for false, between longitud and codCiudad.
        int priorizadaHash = this.priorizada ? 1 : 0;
        return ((((result + priorizadaHash) * 31) + this.codCiudad.hashCode()) * 31) + this.depto.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemDireccion(zona=");
        sb.append(this.zona);
        sb.append(", ciudad=");
        sb.append(this.ciudad);
        sb.append(", direccion=");
        sb.append(this.direccion);
        sb.append(", comoLlegar=");
        sb.append(this.comoLlegar);
        sb.append(", localidad=");
        sb.append(this.localidad);
        sb.append(", precision=");
        sb.append(this.precision);
        // The label reads nombreZona, the constructor parameter name, although the field is
        // zonaNombre.
        sb.append(", nombreZona=");
        sb.append(this.zonaNombre);
        sb.append(", codDescripcion=");
        sb.append(this.codDescripcion);
        sb.append(", descripcion=");
        sb.append(this.descripcion);
        sb.append(", latitud=");
        sb.append(this.latitud);
        sb.append(", longitud=");
        sb.append(this.longitud);
        sb.append(", priorizada=");
        sb.append(this.priorizada);
        sb.append(", codCiudad=");
        sb.append(this.codCiudad);
        sb.append(", depto=");
        return sb.append(this.depto).append(")").toString();
    }

    /**
     * Writes thirteen strings and one int in constructor order. The flag goes out through writeInt
     * as 1 or 0, so a reader must take an int at that position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.zona);
        parcel.writeString(this.ciudad);
        parcel.writeString(this.direccion);
        parcel.writeString(this.comoLlegar);
        parcel.writeString(this.localidad);
        parcel.writeString(this.precision);
        parcel.writeString(this.zonaNombre);
        parcel.writeString(this.codDescripcion);
        parcel.writeString(this.descripcion);
        parcel.writeString(this.latitud);
        parcel.writeString(this.longitud);
        parcel.writeInt(this.priorizada ? 1 : 0);
        parcel.writeString(this.codCiudad);
        parcel.writeString(this.depto);
    }
}
