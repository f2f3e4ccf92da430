package unnamed;

/**
 * Defines charset type 
 */
public enum CharsetType {
	/**
	 * US-ASCII
	 */
	ascii,
	
	/**
	 * UTF-*
	 */
	utf,
	
	/**
	 * Fallback type
	 */
	fallback;
	
	/**
	 * @param charset charset name
	 * @return charset type
	 */
	public static CharsetType byName(String charset) {
		// Exact, case-sensitive match; any "UTF-" prefix, such as UTF-8 or UTF-16, counts as utf;
		// a null name throws.
		if (charset.equals("US-ASCII")) {
			return ascii;
		} else if (charset.startsWith("UTF-")) {
			return utf;
		} else {
			return fallback;
		}
	}
}
