package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ValueSerializer {


    Object getDefaultValue();

    /**
     * Read failures surface as WrappedIoException2, not plain IOException.
     */
    Object readFrom(InputStream input, Continuation2 t) throws WrappedIoException2;


    Object writeTo(Object t, OutputStream output, Continuation2 continuation) throws IOException;
}
