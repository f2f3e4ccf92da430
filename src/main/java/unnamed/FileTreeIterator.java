/*
 * Lazy iterator that, in mode 0, walks a file tree depth-first using a stack of traversal frames
 * and, in mode 1, pulls items from a FilteredIterator and keeps those the predicate returns false
 * for. The config's setting field is read as a TraversalOrder in mode 0 and as a Predicate2 in
 * mode 1, and buffer, state and current change meaning with the mode. hasNext finds and caches the
 * next element; next hands it out and clears the cache.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator with two modes: mode 0 walks a file tree starting at the config's root,
 * mode 1 yields the items of a wrapped sequence that the config's predicate rejects.
 */
public final class FileTreeIterator implements Iterator, KMappedMarker {
    /**
     * Fixed by the constructor: 0 for the file walk and 1 for filtering. hasNext, next and remove
     * switch on it.
     */
    public final int operationMode;

    public final ItemSequence source;

    /**
     * In mode 0, the ArrayDeque stack of frames. In mode 1, the next kept item, or null after next
     * has taken it.
     */
    public Object buffer;

    /**
     * In mode 0: 0 needs a lookup, 1 means a file is ready, 2 means done, and 3 means a lookup did
     * not finish. In mode 1: -1 unknown, 1 item buffered, 0 exhausted.
     */
    public int state;

    /**
     * In mode 0, the file found by the last lookup. In mode 1, the wrapped iterator.
     */
    public Object current;

    public FileTreeIterator(FileTraversalConfig config) {
        operationMode = 0;
        this.source = config;
        ArrayDeque dequeOperations = new ArrayDeque<>();
        buffer = dequeOperations;
        // A directory root gets a frame in the configured order, and a plain file gets a
        // single-file node. A missing root leaves the stack empty with state 2, so hasNext is
        // false at once.
        if (((File) config.root).isDirectory()) {
            dequeOperations.push(newFrame((File) config.root));
        } else if (((File) config.root).isFile()) {
            dequeOperations.push(new SingleFileNode((File) config.root));
        } else
            state = 2;
    }

    /**
     * The byte argument only selects this constructor.
     */
    public FileTreeIterator(FileTraversalConfig config, byte unused) {
        operationMode = 1;
        this.source = config;
        // Here config.root holds a nested config, from which the wrapped iterator is built.
        this.current = new FilteredIterator((FileTraversalConfig) config.root);
        this.state = -1;
    }

    public void advanceFiltered() {
        while (((Iterator) current).hasNext()) {
            Object item = ((Iterator) current).next();
            // Items the predicate accepts are dropped, and the first one it rejects is buffered.
            // If the wrapped iterator runs out, state 0 marks the end.
            boolean discard = (Boolean) ((Predicate2) ((FileTraversalConfig) source).setting).invoke(item);
            if (!(discard)) {
                buffer = item;
                this.state = 1;
                return;
            }
        }
        state = 0;
    }

    public TraversalNode newFrame(File file) {
        // Picks the node class from the order setting; any other value throws
        // AppRuntimeException2.
        switch ((TraversalOrder) ((FileTraversalConfig) source).setting) {
            case TOP_DOWN:
                return new TopDownNode(this, file);

            case BOTTOM_UP:
                return new BottomUpNode(this, file);

            default:
                throw new AppRuntimeException2();
        }
    }

    /**
     * Advance through the traversal stack until the next file in traversal
     * order is found.
     * @return {@code true} if a file was found, false otherwise
     */
    public boolean advanceToNextFile() {
        // State 3 stays if a frame throws mid-search, so a later hasNext throws instead of
        // searching again.
        state = 3;
        File line;
        while (true) {
            ArrayDeque list4 = (ArrayDeque) buffer;
            // The deque acts as a stack: peek and pop work on the frame that was pushed last.
            FileHolder f = (FileHolder) list4.peek();
            if (f == null) {
                line = null;
                break;
            }
            line = f.getFile();
            // A frame that returns null is finished and is popped, so its parent frame resumes.
            if (line == null) {
                list4.pop();
                continue;
            }
            // A directory other than the frame's own file gets a new frame, and the loop continues
            // inside it. The frame's own directory, or any plain file, is returned.
            if (!(line.equals(f.file)) && line.isDirectory()) {
                int depth = list4.size();
                // no depth limit is configured beyond Integer.MAX_VALUE
                if (depth >= Integer.MAX_VALUE) {
                    break;
                }
                list4.push(newFrame(line));
            } else
                break;
        }
        // An empty stack ends the walk with state 2, after which hasNext stays false.
        if (line != null) {
            current = line;
            state = 1;
        } else
            state = 2;
        return (state == 1);
    }

    @Override
    public final boolean hasNext() {
        switch (operationMode) {
            case 0:
                {
                    switch (state) {
                        case 0:
                            return advanceToNextFile();

                        case 1:
                            return true;

                        case 2:
                            return false;

                        default:
                            // Reached only in state 3.
                            throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
                    }
                }
            default:
                // Looks ahead once per element; state stays 1 until next consumes the item.
                if (state == -1)
                    advanceFiltered();
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (operationMode) {
            case 0:
                {
                    // A file cached by hasNext is returned without searching again; otherwise next
                    // runs the search itself.
                    if (state == 1) {
                        state = 0;
                        return (File) current;
                    } else if (state == 2 || !advanceToNextFile())
                        throw new NoSuchElementException();
                    // Resetting to 0 makes the following hasNext look for the next file.
                    state = 0;
                    return (File) current;
                }
            default:
                if (state == -1) {
                    advanceFiltered();
                }
                if (state == 0)
                    throw new NoSuchElementException();
                Object item = buffer;
                // Clearing the buffer and setting -1 forces a fresh look-ahead on the next call.
                buffer = null;
                state = -1;
                return item;
        }
    }

    @Override
    public final void remove() {
        switch (operationMode) {
            case 0:
                // The iterator is read-only in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
