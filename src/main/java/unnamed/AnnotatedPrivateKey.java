/*
 * Wraps a private key together with a string-keyed map of annotations, and forwards algorithm,
 * encoding and format to the wrapped key. Changing annotations never alters an existing instance:
 * adding or removing one returns a new wrapper over the same key. Equality and hashing depend only
 * on the wrapped key, so two wrappers with different annotations can still be equal.
 */
package unnamed;

import java.security.PrivateKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnnotatedPrivateKey implements PrivateKey {
    public static final String LABEL = "label";

    private final PrivateKey key;
    private final Map<String, Object> annotations;

    public AnnotatedPrivateKey(PrivateKey key, String label) {
        this.key = key;
        this.annotations = Collections.singletonMap(LABEL, label);
    }

    public AnnotatedPrivateKey(PrivateKey key, Map<String, Object> annotations) {
        this.key = key;
        this.annotations = annotations;
    }

    /**
     * Copies the current annotations into a new HashMap and applies the put there, replacing any
     * earlier value under that name. The copy is wrapped read-only, so the receiver keeps its old
     * map.
     */
    public AnnotatedPrivateKey addAnnotation(String name, Object value) {
        HashMap<String, Object> map = new HashMap<>(annotations);
        map.put(name, value);
        return new AnnotatedPrivateKey(key, Collections.unmodifiableMap(map));
    }

    @Override
    public boolean equals(Object obj) {
        // Another wrapper is unwrapped so that only the keys are compared. Any other object is
        // compared directly with the wrapped key.
        if (obj instanceof AnnotatedPrivateKey) {
            obj = ((AnnotatedPrivateKey) obj).key;
        }
        return key.equals(obj);
    }

    @Override
    public String getAlgorithm() {
        return key.getAlgorithm();
    }

    public Object getAnnotation(String name) {
        return annotations.get(name);
    }

    public Map<String, Object> getAnnotations() {
        return annotations;
    }

    @Override
    public byte[] getEncoded() {
        return key.getEncoded();
    }

    @Override
    public String getFormat() {
        return key.getFormat();
    }

    public PrivateKey getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public AnnotatedPrivateKey removeAnnotation(String name) {
        HashMap<String, Object> map = new HashMap<>(annotations);
        map.remove(name);
        return new AnnotatedPrivateKey(key, Collections.unmodifiableMap(map));
    }

    @Override
    public String toString() {
        // Prints the label annotation when the map holds that key, and otherwise the wrapped key's
        // own text.
        return (annotations.containsKey(LABEL) ? annotations.get(LABEL) : key).toString();
    }
}
