package unnamed;

/**
 * The app's shared data services: the content provider access (contentStore, the RecordExistenceChecker) and
 * the saved-design table (designStore and designDao, both the DesignDataSource). They are taken
 * from ServiceLocator on first use once the application has started; before that they stay null,
 * and callers check for null before use.
 */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    /** RecordExistenceChecker: checks whether a record exists behind a content uri. */
    public volatile Object contentStore;
    /** DesignDataSource: inserts, updates and loads saved designs. */
    public volatile Object designStore;
    /** DesignDataSource: loads saved designs by id. */
    public volatile Object designDao;

    private AppContainer() {
    }

    public static AppContainer getInstance() {
        if (INSTANCE.designStore == null) {
            try {
                ServiceLocator services = ServiceLocator.getInstance();
                INSTANCE.contentStore = services.recordChecker;
                INSTANCE.designDao = services.designSource;
                INSTANCE.designStore = services.designSource;
            } catch (IllegalStateException notStarted) {
                // No application context yet: the services stay null until a later call.
            }
        }
        return INSTANCE;
    }

    /** Same instance as getInstance. */
    public static AppContainer getContainer() {
        return getInstance();
    }

    /** Same instance as getInstance. */
    public static AppContainer getServices() {
        return getInstance();
    }
}
