/*
 * Keeps the listener array it is given, as a ByteSource.
 */
package unnamed;

public final class CompositeSource implements ByteSource {
  public final StickerChangeListener[] listeners;

  public CompositeSource(StickerChangeListener[] listeners) {
    this.listeners = listeners;
  }
}
