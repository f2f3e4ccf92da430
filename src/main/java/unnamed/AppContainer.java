package unnamed;

/**
 * The app's shared data services: the content provider access (contentStore, a ContentStore),
 * the saved-design table (designStore, a DesignStore) and its DAO (designDao, a DesignDao). They
 * are set once at start-up; callers check for null before use.
 */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    /** ContentStore: checks whether a record exists behind a content uri. */
    public volatile Object contentStore;
    /** DesignStore: inserts, updates and loads saved designs. */
    public volatile Object designStore;
    /** DesignDao: loads saved designs by id. */
    public volatile Object designDao;

    private AppContainer() {
    }

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    /** Same instance as getInstance. */
    public static AppContainer getContainer() {
        return INSTANCE;
    }

    /** Same instance as getInstance. */
    public static AppContainer getServices() {
        return INSTANCE;
    }
}
