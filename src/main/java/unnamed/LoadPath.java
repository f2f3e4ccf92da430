package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.GlideException;

public final class LoadPath {
    public final TypedHolder listPool;
    public final List decodePaths;
    public final String failureMessage;

    /**
     * An empty decodePaths list is rejected at construction.
     */
    public LoadPath(Class cls, Class resourceClass, Class transcodeClass, List decodePaths, TypedHolder listPool) {
        this.listPool = listPool;
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    /**
     * Tries decode paths in order, and the first non-null result wins. Each GlideException is
     * collected in a pooled list. If all paths fail, the causes are copied because the list is
     * released in finally. A path that returns null without throwing adds no cause.
     */
    public final Resource load(int i, int i2, RewindableData rewinder, Options decodeOptions, DeviceInfo3 deviceInfo3) throws GlideException {
        Object listAcquire = this.listPool.getValue();
        try {
            int size = this.decodePaths.size();
            Resource result = null;
            for (int i3 = 0; i3 < size; i3++) {
                DecodePath decodePath = (DecodePath) this.decodePaths.get(i3);
                try {
                    result = decodePath.decode(i, i2, rewinder, decodeOptions, deviceInfo3);
                } catch (GlideException e) {
                    ((List) listAcquire).add(e);
                }
                if (result != null) {
                    return result;
                }
            }
            if (result == null) {
                throw new GlideException(this.failureMessage, new ArrayList((List<Throwable>) listAcquire));
            }
            return result;
        } finally {
            this.listPool.release(listAcquire);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + '}';
    }
}
