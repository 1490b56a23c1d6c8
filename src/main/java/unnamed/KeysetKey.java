/*
 * A protobuf-lite style message holding one key entry: its key data, status, numeric id and output
 * prefix type. Enum fields are stored as their wire numbers, and the getters turn them back into
 * enum constants, mapping unknown numbers to UNRECOGNIZED. Changes go through static setters that
 * take the instance, and the FmState base class reaches the builder, default instance and parser
 * through dynamicMethod.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Parser;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeysetKey extends FmState {
    /**
     * Wire field numbers of the four fields, in the same order as the names listed in the message
     * info.
     */
    public static final int KEY_DATA_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int KEY_ID_FIELD_NUMBER = 3;
    public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 4;

    private static final KeysetKey DEFAULT_INSTANCE = new KeysetKey();
    /**
     * Bit 1 records whether keyData_ was set; the int and enum fields have no presence bit.
     */
    private int bitField0_;
    private int keyId_;
    private int outputPrefixType_;
    private int status_;
    private KeyData keyData_;

    private static volatile Parser PARSER;

    static {
        // Registers the shared default instance with the base class as soon as the class loads.
        FmState.registerDefaultInstance(KeysetKey.class, DEFAULT_INSTANCE);
    }

    public static void setKeyData(KeysetKey keys_key, KeyData key_data) {
        // getClass() serves as a null check here, throwing NullPointerException when the target is
        // null.
        keys_key.getClass();
        keys_key.keyData_ = key_data;
        keys_key.bitField0_ |= 1;
    }

    public static void setStatus(KeysetKey keys_key, KeyStatusType key_status) {
        keys_key.getClass();
        keys_key.status_ = key_status.getNumber();
    }

    public static void setKeyId(KeysetKey keys_key, int i) {
        keys_key.keyId_ = i;
    }

    public static void setOutputPrefixType(KeysetKey keys_key, OutputPrefixType outputPrefixType) {
        keys_key.getClass();
        keys_key.outputPrefixType_ = outputPrefixType.getNumber();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final OutputPrefixType getOutputPrefixType() {
        OutputPrefixType forNumber = OutputPrefixType.forNumber(this.outputPrefixType_);
        return forNumber == null ? OutputPrefixType.UNRECOGNIZED : forNumber;
    }

    public final int getKeyId() {
        return this.keyId_;
    }

    @Override // unnamed.FmState
    public final Object dynamicMethod(int i) {
        Parser parser;
        // Strings2.methodIndex maps the requested operation to one of cases 0 to 6; any other
        // result throws UnsupportedOperationException.
        switch (Strings2.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "keyData_", "status_", "keyId_", "outputPrefixType_"});
            case 3:
                return new KeysetKey();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, and
                // only the first caller that still finds it null under the lock creates the
                // parser.
                Parser messageParser = PARSER;
                if (messageParser != null) {
                    return messageParser;
                }
                synchronized (KeysetKey.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final KeyData getKeyData() {
        KeyData keyData = this.keyData_;
        // Never returns null: an unset field yields the default KeyData, so use hasKeyData to tell
        // an unset field from an empty one.
        return keyData == null ? KeyData.getDefaultInstance() : keyData;
    }

    public final KeyStatusType getStatus() {
        KeyStatusType keyStatus;
        // Numbers 0 to 3 map to the four known statuses; any other number, e.g. 7, becomes
        // UNRECOGNIZED.
        switch (this.status_) {
            case 0:
                keyStatus = KeyStatusType.UNKNOWN_STATUS;
                break;
            case 1:
                keyStatus = KeyStatusType.ENABLED;
                break;
            case 2:
                keyStatus = KeyStatusType.DISABLED;
                break;
            case 3:
                keyStatus = KeyStatusType.DESTROYED;
                break;
            default:
                keyStatus = null;
                break;
        }
        return keyStatus == null ? KeyStatusType.UNRECOGNIZED : keyStatus;
    }

    public final boolean hasKeyData() {
        return (this.bitField0_ & 1) != 0;
    }
}
