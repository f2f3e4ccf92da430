package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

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
		Charset charset = StandardCharsets.UTF_8;
		Charset charsetAgain = StandardCharsets.UTF_8;
	}
}
