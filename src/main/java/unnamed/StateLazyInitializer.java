/*
 * Zero-argument lambda that, on each call, fetches the host page's view model through
 * viewModelLazy and returns its font flow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateLazyInitializer extends Lambda implements Function0
{
	final FontPage2 host;

	@Override
	public final FontStateFlow invoke()
	{
		return ((FontViewModel) host.viewModelLazy.getValue()).getFontFlow();
	}

	public StateLazyInitializer(FontPage2 font)
	{
		super(0);
		this.host = font;
	}
}
