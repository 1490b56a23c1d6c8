/*
 * Value holder for one response: status code, request and response times in milliseconds, headers,
 * an optional body and an opaque delegate object, with equality compared field by field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkResponse {
    public final int code;
    public final long requestMillis;
    public final long responseMillis;
    public final ResponseHeaders headers;
    public final ResponseBody body;
    public final Object delegate;

    /**
     * The constructor accepts any values and checks none of the fields for null.
     */
    public NetworkResponse(final int code, final long requestMillis, final long responseMillis, final ResponseHeaders headers, final ResponseBody body, final Object delegate) {
        this.code = code;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkResponse)) {
            return false;
        }
        // Fields are compared in declaration order, and the check stops at the first difference;
        // headers, body and delegate use null-tolerant equality.
        NetworkResponse other2 = (NetworkResponse) other;
        if (this.code != other2.code) {
            return false;
        }
        if (this.requestMillis != other2.requestMillis) {
            return false;
        }
        if (this.responseMillis != other2.responseMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headers, other2.headers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, other2.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delegate, other2.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order through 31-based steps. It reads
        // headers.byName, so null headers fail here, while a null body or delegate adds 0.
        int requestHash = Logger.hashLong(this.requestMillis, this.code * 31, 31);
        int responseHash = Logger.hashLong(this.responseMillis, requestHash, 31);
        int hashCode = (this.headers.byName.hashCode() + responseHash) * 31;
        ResponseBody body = this.body;
        int hashCode2 = (hashCode + (body == null ? 0 : body.content.hashCode())) * 31;
        Object delegate = this.delegate;
        return hashCode2 + (delegate != null ? delegate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkResponse(code=" + this.code + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + this.headers + ", body=" + this.body + ", delegate=" + this.delegate + ')';
    }
}
