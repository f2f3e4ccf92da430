/*
 * Builds a plain SQLiteCursor for each query after first reporting the query to callbackSource.
 * The typed invoke passes queryObj to Preconditions2.checkNotNull, registers it wrapped in
 * SQLiteProgramWrapper, then builds the cursor from the driver, edit table and query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory extends LambdaBase implements QueryFactory
{
	final NamedCallbackSource callbackSource;

	public QueryCursorFactory(NamedCallbackSource callbackSource)
	{
		super(4);
		this.callbackSource = callbackSource;
	}

	public SQLiteCursor invoke(SQLiteDatabase db, SQLiteCursorDriver queryDriverObj, String editTable, SQLiteQuery queryObj)
	{
		Preconditions2.checkNotNull(queryObj);
		callbackSource.register(new SQLiteProgramWrapper(queryObj));
		return new SQLiteCursor(queryDriverObj, editTable, queryObj);
	}

	@Override
	public Object invoke(Object db, Object queryDriverObj, Object editTable, Object queryObj)
	{
		// Untyped entry point; arguments of other types throw ClassCastException.
		return invoke((SQLiteDatabase) db, (SQLiteCursorDriver) queryDriverObj, (String) editTable, (SQLiteQuery) queryObj);
	}
}
