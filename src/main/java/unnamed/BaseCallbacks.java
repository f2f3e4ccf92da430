/*
 * Abstract base that combines SqliteOpenHelper and Disposable and adds no members of its own.
 */
package unnamed;

public abstract class BaseCallbacks implements SqliteOpenHelper, Disposable {
}
