/*
 * Captures the generic type ArrayList<ItemDireccion> as a Gson TypeToken subclass.
 */
package app.delivery;

import app.model.ItemDireccion;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AddressListType extends TypeToken<ArrayList<ItemDireccion>> {
}
