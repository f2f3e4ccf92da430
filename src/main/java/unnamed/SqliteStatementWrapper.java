/*
 * Adapts a SQLiteStatement to PositionedSource. Each call runs the statement again. getPositionUs
 * runs it as an insert and returns the new row id, and getChannelCount runs it as an update or
 * delete and returns the number of affected rows.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements PositionedSource{

    public final  SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement){
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long getPositionUs() {
        return statement.executeInsert();
    }

    @Override
    public final int getChannelCount() {
        return statement.executeUpdateDelete();
    }
}
