/*
 * Identifies a watched content URI; two triggers are equal only when the URI and the descendant
 * flag both match.
 */
package unnamed

import android.net.Uri

class ContentUriTrigger(val forDescendants: Boolean, val uri: Uri) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentUriTrigger) return false
        return uri == other.uri && forDescendants == other.forDescendants
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + forDescendants.hashCode()
        return result
    }
}
