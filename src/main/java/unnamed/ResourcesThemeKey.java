/*
 * Key that combines a Resources object with a Theme that may be null. It equals only another
 * instance of exactly this class whose resources and theme are equal. equals dereferences
 * resources, so resources must be non-null. hashCode hashes the same two fields, so equal keys
 * produce equal hashes and can index a HashMap.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {

    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && ResourcesThemeKey.class == obj.getClass()
                && this.resources.equals(((ResourcesThemeKey) obj).resources)
                && Objects.equals(this.theme, ((ResourcesThemeKey) obj).theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }

}
