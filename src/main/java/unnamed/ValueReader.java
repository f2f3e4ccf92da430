package unnamed;

import java.io.IOException;

/**
 * A value reader that is its own factory: create returns this same instance.
 */
public abstract class ValueReader implements ComponentFactory {
    public boolean closed;

    public abstract Object readValue(JsonWriter input) throws IOException;

    @Override // unnamed.ComponentFactory
    public final ValueReader create() {
        return this;
    }
}
