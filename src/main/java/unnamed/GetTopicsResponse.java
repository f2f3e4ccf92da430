/*
 * Holds a topics collection plus an encrypted-topics list that the constructor always sets to the
 * shared EmptyList instance. It gives both value semantics in which element order and repeats are
 * ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfyq;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class GetTopicsResponse {
    public final zzfyq topics;
    public final EmptyList encryptedTopics;

    /**
     * Both values are null-checked before any field is set, and callers cannot supply
     * encryptedTopics.
     */
    public GetTopicsResponse(zzfyq topics) {
        Preconditions2.checkNotNull(topics, "topics");
        EmptyList emptyList = EmptyList.INSTANCE;
        Preconditions2.checkNotNull(emptyList, "encryptedTopics");
        this.topics = topics;
        this.encryptedTopics = emptyList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTopicsResponse)) {
            return false;
        }
        GetTopicsResponse getTopicsResponse = (GetTopicsResponse) o;
        // Sizes are compared first because the set comparison alone drops repeats. [a, a, b] and
        // [a, b, b] have equal sizes and equal sets, so they count as equal. [a, b] and [a, a, b]
        // fail here.
        if (this.topics.size() == getTopicsResponse.topics.size()) {
            List encrypted = this.encryptedTopics;
            List otherEncrypted = getTopicsResponse.encryptedTopics;
            if (encrypted.size() == otherEncrypted.size()) {
                // Order-insensitive comparison of both lists
                return new HashSet(this.topics).equals(new HashSet(getTopicsResponse.topics))
                        && new HashSet(encrypted).equals(new HashSet(otherEncrypted));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This hashes the same sets that equals compares, so objects that are equal also hash
        // equally.
        return Objects.hash(new HashSet(this.topics), new HashSet(this.encryptedTopics));
    }

    @Override
    public final String toString() {
        return "GetTopicsResponse: Topics=" + this.topics + ", EncryptedTopics=" + this.encryptedTopics;
    }
}
