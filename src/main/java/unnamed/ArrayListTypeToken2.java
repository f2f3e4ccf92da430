/*
 * Gson TypeToken that captures the generic type ArrayList<ColorPaletteItem> for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ArrayListTypeToken2 extends TypeToken<ArrayList<ColorPaletteItem>> {
    public ArrayListTypeToken2() {}
}
