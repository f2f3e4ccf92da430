package unnamed;

/**
 * A FileProcessor that also resolves a value from decode options.
 */
public interface Resolver extends FileProcessor {
    ResolvedValue resolve(DecodeOptions target);
}
