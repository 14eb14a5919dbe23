package net;

/** The URL helper under the name ActivityEncuestaUsuario imports. */
public class Conexion extends app.delivery.ApiUrls {
}
