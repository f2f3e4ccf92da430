package unnamed;

/** A provider to retrieve values. */
public interface ValueProvider2 {

  /** Returns the value. */
  Value get();
}
