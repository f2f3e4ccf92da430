/*
 * Exposes one shared CacheLock instance, created once when the interface is initialized.
 */
package unnamed;

public interface SharedConstants2 {
  public static final CacheLock DEFAULT_VALUE = new CacheLock(27);
}
