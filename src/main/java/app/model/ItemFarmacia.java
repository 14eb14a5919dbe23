/*
 * Holds one pharmacy record: a numeric empresa, several descriptive strings and two boolean flags,
 * compared and hashed over all eleven fields. Only two strings are guarded at construction, so the
 * members reach the rest through null-tolerant helpers. The class carries no Parcel or JSON
 * conversion.
 */
package app.model;


import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;


/**
 * Only horario and observaciones are checked for null; hashCode counts a null codigo, nombre,
 * nombreHomologo, direccion, tipoServicio or manejaAgendamiento as 0, so it agrees with equals.
 */
public final class ItemFarmacia {
    public final int empresa;
    public final boolean domicilioPrioritario;
    public final String codigo;
    public final String horario;
    public final String manejaAgendamiento;
    public final boolean manejaAlistamiento;
    public final String nombre;
    public final String nombreHomologo;
    public final String observaciones;
    public final String direccion;
    public final String tipoServicio;

    /**
     * Argument order differs from field declaration order. codigo, nombre, nombreHomologo and
     * direccion are adjacent Strings, so swapping two of them compiles and shows up only as wrong
     * data.
     */
    public ItemFarmacia(int empresa, String codigo, String nombre, String nombreHomologo, String direccion, String horario, boolean manejaAlistamiento, String tipoServicio, String manejaAgendamiento, boolean domicilioPrioritario, String observaciones) {
        Intrinsics.checkNotNullParameter(horario, "horario");
        Intrinsics.checkNotNullParameter(observaciones, "observaciones");
        this.empresa = empresa;
        this.codigo = codigo;
        this.nombre = nombre;
        this.nombreHomologo = nombreHomologo;
        this.direccion = direccion;
        this.horario = horario;
        this.manejaAlistamiento = manejaAlistamiento;
        this.tipoServicio = tipoServicio;
        this.manejaAgendamiento = manejaAgendamiento;
        this.domicilioPrioritario = domicilioPrioritario;
        this.observaciones = observaciones;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemFarmacia)) {
            return false;
        }
        ItemFarmacia itemFarmacia = (ItemFarmacia) obj;
        // Fields are compared in constructor order. Intrinsics.areEqual counts two nulls as equal,
        // so two records that both lack a codigo can still match.
        if (this.empresa != itemFarmacia.empresa || !Intrinsics.areEqual(this.codigo, itemFarmacia.codigo) || !Intrinsics.areEqual(this.nombre, itemFarmacia.nombre) || !Intrinsics.areEqual(this.nombreHomologo, itemFarmacia.nombreHomologo) || !Intrinsics.areEqual(this.direccion, itemFarmacia.direccion) || !Intrinsics.areEqual(this.horario, itemFarmacia.horario) || this.manejaAlistamiento != itemFarmacia.manejaAlistamiento || !Intrinsics.areEqual(this.tipoServicio, itemFarmacia.tipoServicio) || !Intrinsics.areEqual(this.manejaAgendamiento, itemFarmacia.manejaAgendamiento) || this.domicilioPrioritario != itemFarmacia.domicilioPrioritario || !Intrinsics.areEqual(this.observaciones, itemFarmacia.observaciones)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(empresa) is empresa itself: empresa 3 becomes 93 after the first *31,
        // before codigo is added. horario is dereferenced directly because the constructor
        // guarantees it is non-null.
        int result = ((((((((((Integer.hashCode(this.empresa) * 31) + Objects.hashCode(this.codigo)) * 31) + Objects.hashCode(this.nombre)) * 31) + Objects.hashCode(this.nombreHomologo)) * 31) + Objects.hashCode(this.direccion)) * 31) + this.horario.hashCode()) * 31;
        // Each flag adds 1 or 0 at its position, following the same field order as equals.
        int alistamientoHash = this.manejaAlistamiento ? 1 : 0;
        int partial = (((((result + alistamientoHash) * 31) + Objects.hashCode(this.tipoServicio)) * 31) + Objects.hashCode(this.manejaAgendamiento)) * 31;
        int domicilioHash = this.domicilioPrioritario ? 1 : 0;
        // observaciones closes the polynomial with no further *31, and overflow wraps.
        return ((partial + domicilioHash) * 31) + this.observaciones.hashCode();
    }

    @Override
    public String toString() {
        // Fields that are null print as the text "null" through StringBuilder.append.
        StringBuilder sb = new StringBuilder("ItemFarmacia(empresa=");
        sb.append(this.empresa);
        sb.append(", codigo=");
        sb.append(this.codigo);
        sb.append(", nombre=");
        sb.append(this.nombre);
        sb.append(", nombreHomologo=");
        sb.append(this.nombreHomologo);
        sb.append(", direccion=");
        sb.append(this.direccion);
        sb.append(", horario=");
        sb.append(this.horario);
        sb.append(", manejaAlistamiento=");
        sb.append(this.manejaAlistamiento);
        sb.append(", tipoServicio=");
        sb.append(this.tipoServicio);
        sb.append(", manejaAgendamiento=");
        sb.append(this.manejaAgendamiento);
        sb.append(", domicilioPrioritario=");
        sb.append(this.domicilioPrioritario);
        sb.append(", observaciones=");
        return sb.append(this.observaciones).append(")").toString();
    }
}
