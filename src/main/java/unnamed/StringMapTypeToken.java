/*
 * Anonymous-style subclass capturing Map<String, String> as a Gson TypeToken so the generic type
 * survives erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {}
}
