/*
 * Value object for one inbox notification with a title, message and date string, compared and
 * hashed by all three.
 */
package app.model;
import kotlin.jvm.internal.Intrinsics;


public final class NotificationInboxItem {
    public final String titulo;
    public final String mensaje;
    public final String fecha;

    /**
     * The same instance is equal. Otherwise titulo, mensaje and fecha must all match under the
     * null-safe Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof NotificationInboxItem)) {
                return false;
            }

            NotificationInboxItem other = (NotificationInboxItem)o;
            String otherTitulo = other.titulo;
            if (!Intrinsics.areEqual(this.titulo, otherTitulo)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.mensaje, other.mensaje)) {
                return false;
            }

            return Intrinsics.areEqual(this.fecha, other.fecha);
        } else {
            return true;
        }
    }

    /**
     * All three strings are dereferenced, so a null in any of them makes this throw
     * NullPointerException.
     */
    public int hashCode() {
        int result = this.titulo.hashCode();
        result = result * 31 + this.mensaje.hashCode();
        result = result * 31 + this.fecha.hashCode();
        return result;
    }

    public String toString() {
        return "ItemBuzonNotificaciones(titulo=" + this.titulo + ", mensaje=" + this.mensaje + ", fecha=" + this.fecha + ")";
    }

    public NotificationInboxItem(String titulo, String mensaje, String fecha) {
        super();
        this.titulo = titulo;
        this.mensaje = mensaje;
        this.fecha = fecha;
    }
}
