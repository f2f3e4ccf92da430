package unnamed;

/**
 * Interface for transforms on float arrays.
 */
public interface FloatArrayTransform {

	/**
	 * Returns nothing, so results must be written into in or kept elsewhere.
	 */
	void transform(float[] in, float scale);
}
