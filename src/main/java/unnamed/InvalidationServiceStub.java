package unnamed;

import android.os.IBinder;

/**
 * Binder transaction codes of {@link InvalidationService}, numbered from FIRST_CALL_TRANSACTION in
 * declaration order, as {@link RemoteServiceProxy} sends them.
 */
public final class InvalidationServiceStub {
    /** The code of registerCallback, the first call of the interface. */
    public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

    private InvalidationServiceStub() {
    }
}
