package unnamed;

import java.io.StringReader;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a parser engine together with its tracker and settings.
 *
 * <p>Calls to {@link #parse(String, Element, String)} are serialised through a lock
 * owned by this instance.</p>
 */
public final class ThreadSafeParser implements Cloneable {
    /** Current parsing state */
    public ParseState currentState;

    /**
     * Each instance, including each clone, builds its own lock here, so one lock serialises parse
     * calls on one instance only.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /** Core parser implementation */
    public final ParserEngine parser;

    /** Change tracking mechanism */
    public final ChangeTracker tracker;

    /** Settings copied from the parser engine */
    public final CachePolicy settings;

    /**
     * Creates a parser instance backed by a {@link DefaultParser}.
     *
     * @return Configured ThreadSafeParser instance
     */
    public static ThreadSafeParser createDefault() {
        return new ThreadSafeParser(new DefaultParser());
    }

    /**
     * Copy constructor used by {@link #clone()}.
     *
     * @param other Source instance to clone
     */
    public ThreadSafeParser(ThreadSafeParser other) {
        // The copy takes its engine from newInstance instead of reusing other.parser, because the
        // copy locks with a different lock than the source.
        this.parser = other.parser.newInstance();
        // The tracker and settings are rebuilt as new objects rather than shared with the source.
        this.tracker = new ChangeTracker(other.tracker);
        CachePolicy original = other.settings;
        this.settings = new CachePolicy(original.transformOutput, original.useCache);
    }

    /**
     * Creates a parser instance with the specified parser engine.
     *
     * @param defaultParser The parser engine implementation
     */
    public ThreadSafeParser(ParserEngine defaultParser) {
        this.parser = defaultParser;
        this.settings = defaultParser.defaultSettings();
        this.tracker = ChangeTracker.noTracking();
    }

    /**
     * Parses an HTML fragment with a context element while holding the lock.
     *
     * @param html HTML content to parse
     * @param contextElement Context element for parsing
     * @param sourceUrl Source URL for resolving relative URLs
     * @return Parsed node list
     */
    public final List parse(String html, Element contextElement, String sourceUrl) {
        // Building the reader needs no lock, so only the engine calls are serialised.
        StringReader input = new StringReader(html);
        lock.lock();
        try {
            // These four calls must run in this order within one lock hold; another thread
            // interleaving would replace the input or context in the middle of a run.
            parser.initialise(input, sourceUrl, this);
            parser.setContext(contextElement);
            parser.runParser();
            return parser.getResults();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates a copy of this parser instance with its own lock.
     *
     * @return Cloned parser instance
     */
    @Override
    public final Object clone() {
        return new ThreadSafeParser(this);
    }
}
