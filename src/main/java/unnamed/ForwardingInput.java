/*
 * Adapts a SeekableSource to the PushbackInput interface by passing reads, peeks, position queries
 * and close straight to the delegate. Pushing data back is done by seeking the delegate backwards
 * rather than buffering, so every pushback depends on the delegate's rewind.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingInput implements PushbackInput {
    public final SeekableSource delegate;

    public ForwardingInput(SeekableSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final byte[] readBytes(int length) throws IOException {
        return this.delegate.readBytes(length);
    }

    @Override
    public final boolean hasMore() throws IOException {
        return this.delegate.hasMore();
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final long getPosition() throws IOException {
        return this.delegate.getPosition();
    }

    @Override
    public final void writeBytes(int length, byte[] bytes) throws IOException {
        // The supplied bytes are neither stored nor compared; only length matters, and the next
        // read yields what the delegate holds at the rewound position.
        this.delegate.rewind(length);
    }

    @Override
    public final int peek() throws IOException {
        return this.delegate.peek();
    }

    @Override
    public final int read() throws IOException {
        return this.delegate.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.delegate.read(buffer);
    }

    @Override
    public final void unread(int value) throws IOException {
        this.delegate.rewind(1);
    }

    @Override
    public final void unread(byte[] bytes) throws IOException {
        // A null array throws NullPointerException on bytes.length before any rewind happens.
        this.delegate.rewind(bytes.length);
    }
}
