/*
 * Mutable value holder whose equals and hashCode cover name, label and items, allowing nulls
 * through Objects. Changing a field after storing an instance in a hash set changes its hash.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ItemGroup {
  public String name;
  public String label;
  public List items;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ItemGroup)) {
      return false;
    }
    ItemGroup other = (ItemGroup) obj;
    return Objects.equals(name, other.name)
        && Objects.equals(label, other.label)
        && Objects.equals(items, other.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, label, items);
  }
}
