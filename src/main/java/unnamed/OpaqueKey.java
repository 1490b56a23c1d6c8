/*
 * Wraps a string as a key whose equality, hash and text form all follow that string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpaqueKey {
	public final String key;

	public OpaqueKey(String str) {
		this.key = str;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OpaqueKey)) {
			return false;
		}
		// areEqual accepts a null key on either side, whereas hashCode calls key.hashCode()
		// directly.
		if (!Intrinsics.areEqual(this.key, ((OpaqueKey) obj).key)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}

	@Override
	public final String toString() {
		return Strings2.finish(new StringBuilder("OpaqueKey(key="), this.key, ')');
	}
}
