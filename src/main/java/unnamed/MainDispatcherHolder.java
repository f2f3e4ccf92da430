/*
 * Picks the EventCallback2 used as mainDispatcher once, at class load, from a system property and
 * the loaded main dispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class MainDispatcherHolder
{
	public static final EventCallback2 mainDispatcher;

	static
	{
		int processors = SystemProps.availableProcessors;
		String propName = "kotlinx.coroutines.main.delay";
		String property = null;

		try
		{
			// A SecurityException leaves property null, which selects DefaultExecutor.
			property = System.getProperty(propName);
		}
		catch (SecurityException ex) { }

		// Only a value that Boolean.parseBoolean reads as true, in any letter case, counts as
		// opting in.
		EventCallback2 event;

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
			EventCallback2 event2;

			// Even after opting in, a main dispatcher that does not implement EventCallback2 falls
			// back to DefaultExecutor.
			if (main instanceof EventCallback2)
			{
				event2 = (EventCallback2)main;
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
