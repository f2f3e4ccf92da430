package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.coroutines.Continuation;

/**
 * Contract for a value type: a default value, plus suspending reads from an InputStream and writes
 * to an OutputStream.
 */
public interface ValueSerializer {


    Object getDefaultValue();

    Object readFrom(InputStream input, Continuation t) throws WrappedIoException2;


    Object writeTo(Object t, OutputStream output, Continuation continuation) throws IOException;
}
