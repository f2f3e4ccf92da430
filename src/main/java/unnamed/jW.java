/*
 * Abstract InputStream over source stream a with int c. d sets g on an oR source and calls its e.
 */
package unnamed;

import java.io.InputStream;

public abstract class jW extends InputStream {
    public final InputStream a;
    public final int c;

    public jW(InputStream in, int length) {
        this.a = in;
        this.c = length;
    }

    public final void d() {
        if (a instanceof oR) {
            oR stream = (oR) a;
            stream.g = true;
            stream.e();
        }
    }

}
