/*
 * A FileProcessor that also resolves a value from Glide load options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface Resolver extends FileProcessor {
    ResolvedValue resolve(Options target);
}
