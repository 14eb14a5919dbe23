/*
 * Collects the state of a request being built: a fixed patient record, changeable department,
 * municipality and pharmacy selections, and four yes/no flags. Unlike the other models it is not
 * Parcelable, so it stays in memory only. equals and hashCode cover the patient, the three
 * selections and all four flags, and an absent selection hashes as 0.
 */
package app.model;
import kotlin.jvm.internal.Intrinsics;


public final class RequestVariables {
    /**
     * The three selections may be null, and both equals and hashCode accept that.
     */
    public ItemSelected department;
    public ItemSelected municipality;
    public ItemFarmacia pharmacy;
    /**
     * The only final field, and the only one the constructor requires to be non-null.
     */
    public final PatientRequestVariables patient;
    public boolean userMeetsConditions;
    public boolean requiresSupports;
    public boolean coverage;
    public boolean acceptsTerms;

    /**
     * The flags start at fixed defaults rather than from arguments: userMeetsConditions and
     * requiresSupports are true, coverage and acceptsTerms are false.
     */
    public RequestVariables(PatientRequestVariables paciente, ItemSelected department, ItemSelected municipality, ItemFarmacia pharmacy) {
        super();
        Intrinsics.checkNotNullParameter(paciente, "paciente");
        this.patient = paciente;
        this.department = department;
        this.municipality = municipality;
        this.pharmacy = pharmacy;
        this.userMeetsConditions = true;
        this.requiresSupports = true;
        this.coverage = false;
        this.acceptsTerms = false;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RequestVariables) {
                RequestVariables other = (RequestVariables)o;
                if (!Intrinsics.areEqual(this.patient, other.patient)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.department, other.department)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.municipality, other.municipality)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.pharmacy, other.pharmacy)) {
                    return false;
                } else if (this.userMeetsConditions != other.userMeetsConditions) {
                    return false;
                } else if (this.requiresSupports != other.requiresSupports) {
                    return false;
                } else if (this.coverage != other.coverage) {
                    return false;
                } else if (this.acceptsTerms != other.acceptsTerms) {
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
     * Null selections add 0, so a request with no department, municipality or pharmacy still
     * hashes without throwing. Every field except patient is mutable, so the hash changes as the
     * request is filled in.
     */
    public final int hashCode() {
        int result = this.patient.hashCode();
        result = result * 31 + (this.department == null ? 0 : this.department.hashCode());
        result = result * 31 + (this.municipality == null ? 0 : this.municipality.hashCode());
        result = result * 31 + (this.pharmacy == null ? 0 : this.pharmacy.hashCode());
        result = result * 31 + (this.userMeetsConditions ? 1 : 0);
        result = result * 31 + (this.requiresSupports ? 1 : 0);
        result = result * 31 + (this.coverage ? 1 : 0);
        return result * 31 + (this.acceptsTerms ? 1 : 0);
    }

    public final String toString() {
        ItemSelected department = this.department;
        ItemSelected municipality = this.municipality;
        ItemFarmacia pharmacy = this.pharmacy;
        boolean userMeetsConditions = this.userMeetsConditions;
        boolean requiresSupports = this.requiresSupports;
        boolean coverage = this.coverage;
        boolean acceptsTerms = this.acceptsTerms;
        return "VariablesSolicitud(paciente=" + this.patient + ", departamento=" + department + ", municipio=" + municipality + ", farmacia=" + pharmacy + ", usuarioCumpleCondiciones=" + userMeetsConditions + ", clienteRequiereSoportes=" + requiresSupports + ", cobertura=" + coverage + ", aceptaTerminos=" + acceptsTerms + ")";
    }
}
