package unnamed;

import java.nio.charset.Charset;

public abstract class TextConstants
{
	/**
	 * Always 0, assigned in the static block.
	 */
	public static final int defaultValue;

	static
	{
		defaultValue = 0;
		// Touches the charset holder so that it is initialized with this class
		Charset charset = CharsetConstants.UTF_8;
		Charset charsetAgain = CharsetConstants.UTF_8;
	}
}
