/*
 * Captures the generic type ArrayList<PhoneItem> as a Gson TypeToken subclass.
 */
package app.delivery;

import app.model.PhoneItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OptionListType extends TypeToken<ArrayList<PhoneItem>> {
}
