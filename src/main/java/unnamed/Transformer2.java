package unnamed;

/**
 * A single method that turns one TransformRequest into a TransformResult.
 */
public interface Transformer2 {
    TransformResult transform(TransformRequest request);
}
