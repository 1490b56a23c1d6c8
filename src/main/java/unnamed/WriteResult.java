/*
 * Value holder for one NetworkResponse, which may be null. equals compares the responses through
 * hT.m, and toString prints the response.
 */
package unnamed;

public final class WriteResult {
    public final NetworkResponse response;

    public WriteResult(NetworkResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteResult)) {
            return false;
        }
        return hT.m(this.response, ((WriteResult) obj).response);
    }

    @Override
    public final int hashCode() {
        NetworkResponse networkResponse = this.response;
        // A null response hashes to 0, so every result without a response shares that hash.
        return networkResponse == null ? 0 : networkResponse.hashCode();
    }

    @Override
    public final String toString() {
        return "WriteResult(response=" + this.response + ")";
    }
}
