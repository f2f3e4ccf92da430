/*
 * Wraps a non-null string so that equality and hashing follow the string's value, and toString
 * returns it unchanged.
 */
package unnamed;

public final class StringKey {

  public final String value;

  public StringKey(String value) {
    // A null value is rejected here, which lets hashCode call value.hashCode() without a check.
    Preconditions2.checkNotNull(value, "name");
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result;

    if (obj instanceof StringKey) {
      String value = ((StringKey)obj).value;
      result = Preconditions2.equal(this.value, value);
    }
    else result = false;

    return result;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
