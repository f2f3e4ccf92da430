/*
 * Immutable value wrapper around one object: equality, hash and string form all come from the
 * wrapped value alone, with null hashing to 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkRequestCompat {
	public static final int DEFAULT_FLAGS = 0;

	public final Object wrapped;

	static {
		// Class loading builds a prefixed log tag and fails with a null check if tagWithPrefix
		// returns null; the tag is not kept.
		String networkRequestCompatTag =
				LogTagFactory.tagWithPrefix("NetworkRequestCompat");
		Intrinsics.checkNotNull(networkRequestCompatTag, "tagWithPrefix(\"NetworkRequestCompat\")");
	}

	public NetworkRequestCompat(Object obj) {
		this.wrapped = obj;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NetworkRequestCompat)) {
			return false;
		}
		NetworkRequestCompat networkRequestCompat = (NetworkRequestCompat) obj;
		if (!Intrinsics.areEqual(this.wrapped, networkRequestCompat.wrapped)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		Object obj = this.wrapped;
		if (obj != null) {
			return obj.hashCode();
		}
		return 0;
	}

	@Override
	public final String toString() {
		return "NetworkRequestCompat(wrapped=" + this.wrapped + ")";
	}
}
