package fragments;

/** The cancellation listener under the name ActivitySolicitudEstadoReserva imports. */
public interface ReservaListener extends app.delivery.ReservaListener {
}
