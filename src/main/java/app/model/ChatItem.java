/*
 * Value object for one chat message, holding its text, time, an integer type and a selectable
 * marker, with value-based equals, hashCode and toString.
 */
package app.model;
import kotlin.jvm.internal.Intrinsics;


public final class ChatItem {
    /**
     * The only constructor sets this to 0, so for instances built there it adds nothing to
     * equality. Two messages with the same text, time, type and marker are equal.
     */
    public final int messageId;
    public final String mensaje;
    public final String hora;
    public final int tipo;
    public final String seleccionable;

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ChatItem)) {
                return false;
            }

            ChatItem other = (ChatItem)o;

            int otherMessageId = other.messageId;
            if (this.messageId != otherMessageId) {
                return false;
            }

            if (!Intrinsics.areEqual(this.mensaje, other.mensaje)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.hora, other.hora)) {
                return false;
            }

            if (this.tipo != other.tipo) {
                return false;
            }

            if (!Intrinsics.areEqual(this.seleccionable, other.seleccionable)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds the id and the four other fields with the multiplier 31. mensaje, hora and
     * seleccionable must be non-null, or this throws NullPointerException.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.messageId);
        result = result * 31 + this.mensaje.hashCode();
        result = result * 31 + this.hora.hashCode();
        result = result * 31 + this.tipo;
        result = result * 31 + this.seleccionable.hashCode();
        return result;
    }

    /**
     * Prints messageId under the label id.
     */
    public String toString() {
        return "ItemChat(id=" + this.messageId + ", mensaje=" + this.mensaje + ", hora=" + this.hora + ", tipo=" + this.tipo + ", seleccionable=" + this.seleccionable + ")";
    }

    public ChatItem(String mensaje, String hora, int tipo, String seleccionable) {
        super();
        this.messageId = 0;
        this.mensaje = mensaje;
        this.hora = hora;
        this.tipo = tipo;
        this.seleccionable = seleccionable;
    }
}
