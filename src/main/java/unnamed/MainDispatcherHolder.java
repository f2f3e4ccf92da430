package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Delay;

public abstract class MainDispatcherHolder
{
	public static final Delay mainDispatcher;

	static
	{
		int processors = SystemProps.availableProcessors;
		String propName = "kotlinx.coroutines.main.delay";
		String property = null;

		// If reading the property is forbidden, it is treated as absent, so the default executor
		// handles delays.
		try
		{
			property = System.getProperty(propName);
		}
		catch (SecurityException ex) { }

		Delay event;

		// The main dispatcher is used for delays only when the property opts in
		if (property != null ? !Boolean.parseBoolean(property) : true)
		{
			event = DefaultExecutor.INSTANCE;
		}
		else
		{
			CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
			MainCoroutineDispatcher main = MainDispatcherLoader.dispatcher;
			MainCoroutineDispatcher immediate = main.getImmediate();
			Delay event2;

			// Falls back to the default executor when the main dispatcher cannot schedule delays
			// itself.
			if (main instanceof Delay)
			{
				event2 = (Delay)main;
			}
			else
			{
				event2 = DefaultExecutor.INSTANCE;
			}

			event = event2;
		}

		mainDispatcher = event;
	}
}
