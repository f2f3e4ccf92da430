/*
 * Marks a message's unknown-field set immutable, and replaces the shared EMPTY set with a fresh
 * mutable one before handing it out for writing.
 */
package unnamed;

/** Schema that manages the unknown fields held by {@link uL} messages. */
public final class NS0 extends SchemaBase {

  @Override
  public final void makeImmutable(Object message) {
    MS0 unknownFields = ((uL) message).unknownFields;
    if (unknownFields.mutable) {
      unknownFields.mutable = false;
    }
  }

  @Override
  public final MS0 getMutableUnknownFields(Object message) {
    uL msg = (uL) message;
    MS0 unknownFields = msg.unknownFields;
    // The identity check keeps the shared EMPTY instance from being written to, so each message
    // gets its own set with count 0 and arrays of 8.
    if (unknownFields == MS0.EMPTY) {
      unknownFields = new MS0(0, new int[8], new Object[8], true);
      msg.unknownFields = unknownFields;
    }
    return unknownFields;
  }
}
