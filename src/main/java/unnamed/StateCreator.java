/*
 * One Parcelable creator shared by ten parcel types, with kind choosing which type it builds and
 * which array type newArray makes. Kind 0 restores an sk0 from a value and a policy code. Kind 1
 * accepts only a null super-state and returns the shared str.d. Kinds 2 to 8 and the default pass
 * the parcel and loader to each type's constructor. The one-argument createFromParcel mirrors the
 * two-argument one with a null loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int i) {
        this.kind = i;
    }

    /**
     * Reads the value first and the int policy code after it, so the writer must use that order.
     * Codes 0, 1 and 2 select OC.len, gc0.v and gc0.k; any other code, such as 3, throws
     * IllegalStateException naming it.
     */
    public static sk0 readState(Parcel parcel, ClassLoader classLoader) {
        // A null loader falls back to this class's own loader for readValue.
        ClassLoader loader = classLoader == null ? StateCreator.class.getClassLoader() : classLoader;
        Object value = parcel.readValue(loader);
        int readInt = parcel.readInt();
        DC0 policy;
        if (readInt == 0) {
            policy = OC.len;
        } else if (readInt == 1) {
            policy = gc0.v;
        } else if (readInt == 2) {
            policy = gc0.k;
        } else {
            throw new IllegalStateException(Logger2.g(readInt, "Unsupported MutableState policy ", " was restored"));
        }
        return new sk0(value, policy);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readState(parcel, classLoader);
            case 1:
                // A non-null super-state is rejected with IllegalStateException, so only the
                // shared str.d can come back.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return str.d;
                }
                throw new IllegalStateException("superState must be null");
            case 2:
                return new Fg(parcel, classLoader);
            case 3:
                return new Em(parcel, classLoader);
            case 4:
                return new Qt(parcel, classLoader);
            case 5:
                return new Z20(parcel, classLoader);
            case 6:
                return new Br0(parcel, classLoader);
            case 7:
                return new UA0(parcel, classLoader);
            case 8:
                return new HI0(parcel, classLoader);
            // Every kind from 9 up builds jK0.
            default:
                return new jK0(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new sk0[i];
            case 1:
                return new str[i];
            case 2:
                return new Fg[i];
            case 3:
                return new Em[i];
            case 4:
                return new Qt[i];
            case 5:
                return new Z20[i];
            case 6:
                return new Br0[i];
            case 7:
                return new UA0[i];
            case 8:
                return new HI0[i];
            default:
                return new jK0[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readState(parcel, null);
            case 1:
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return str.d;
                }
                throw new IllegalStateException("superState must be null");
            case 2:
                return new Fg(parcel, null);
            case 3:
                return new Em(parcel, null);
            case 4:
                return new Qt(parcel, null);
            case 5:
                return new Z20(parcel, null);
            case 6:
                return new Br0(parcel, null);
            case 7:
                return new UA0(parcel, null);
            case 8:
                return new HI0(parcel, null);
            default:
                return new jK0(parcel, null);
        }
    }
}
