/*
 * Holds a titulo and a texto plus a mutable expanded flag that starts false. Equality and hashing
 * include the flag.
 */
package app.model;
import kotlin.jvm.internal.Intrinsics;


public final class ItemPreguntaFrecuente {
    /**
     * expanded is the only mutable field and takes part in equals and hashCode, so flipping it
     * changes the hash. Do not flip it while the instance is a key in a hash-based collection.
     */
    public boolean expanded;
    public final String titulo;
    public final String texto;

    /**
     * Neither string is null-checked, yet hashCode dereferences both, so they must be non-null for
     * hashing.
     */
    public ItemPreguntaFrecuente(String titulo, String texto) {
        this.titulo = titulo;
        this.texto = texto;
        this.expanded = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPreguntaFrecuente)) {
            return false;
        }
        ItemPreguntaFrecuente itemPreguntaFrecuente = (ItemPreguntaFrecuente) obj;
        if (Intrinsics.areEqual(this.titulo, itemPreguntaFrecuente.titulo) && Intrinsics.areEqual(this.texto, itemPreguntaFrecuente.texto) && this.expanded == itemPreguntaFrecuente.expanded) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = ((this.titulo.hashCode() * 31) + this.texto.hashCode()) * 31;
        int expandedHash = this.expanded ? 1 : 0;
        // The flag adds 1 or 0 as the last term, with no further *31.
        return result + expandedHash;
    }

    @Override
    public String toString() {
        String titulo = this.titulo;
        String texto = this.texto;
        boolean expanded = this.expanded;
        StringBuilder sb = new StringBuilder("ItemPreguntaFrecuente(titulo=").append(titulo).append(", texto=").append(texto).append(", expanded=");
        sb.append(expanded);
        sb.append(")");
        return sb.toString();
    }
}
