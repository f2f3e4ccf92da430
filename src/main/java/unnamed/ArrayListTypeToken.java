/*
 * Captures ArrayList<Object> as a runtime type so Gson can parse a JSON array into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ArrayListTypeToken extends TypeToken<ArrayList<Object>> {
    public ArrayListTypeToken() {
    }
}
