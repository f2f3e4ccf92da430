/*
 * Static wrappers over View's content-receiving calls. receiveContent passes the ContentInfo
 * obtained from payload.a.i() to the view and maps the reply: null when the view took everything,
 * the same payload when nothing changed, otherwise a new mp around the remainder.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {

    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }


    public static mp receiveContent(View view, mp payload) {
        ContentInfo info = payload.a.i();
        Objects.requireNonNull(info);
        ContentInfo fork = view.performReceiveContent(info);
        if (fork == null) {
            return null;
        } else {
            // The same instance means the payload was passed through unchanged
            if (fork == info) {
                return payload;
            }
            return new mp(new TaggedDelegate(fork));
        }
    }
}
