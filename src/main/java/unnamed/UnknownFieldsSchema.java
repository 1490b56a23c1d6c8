/*
 * Implements Mw0 for FmState messages, working on the unknown-field set each message holds. A new
 * instance comes from the default instance, merging two objects is handed to MergeRunner together
 * with the UnknownFieldsMerger, and the serialized size is computed from the unknown fields and
 * cached inside them. Hashing and comparison likewise look only at the unknown-field sets.
 */
package unnamed;

public final class UnknownFieldsSchema implements Mw0 {
    public final UnknownFieldsMerger lite;
    public final oF extensions;
    public final MessageLite defaultInstance;

    /**
     * Only schema is null-checked, through getClass(); the other two arguments are stored as
     * given.
     */
    public UnknownFieldsSchema(UnknownFieldsMerger unknownFieldsSchema, oF schema, MessageLite messageLite) {
        this.lite = unknownFieldsSchema;
        schema.getClass();
        this.extensions = schema;
        this.defaultInstance = messageLite;
    }

    @Override
    public final Object newInstance() {
        MessageLite messageLite = this.defaultInstance;
        // FmState defaults supply a fresh mutable instance; any other default goes through its e()
        // and d() calls.
        if (messageLite instanceof FmState) {
            return ((FmState) messageLite).newMutableInstance();
        }
        return messageLite.e().d();
    }

    /**
     * Returns the unknown-field set's hash code, the counterpart of the equality check in
     * hasField.
     */
    @Override
    public final int getSerializedSize(FmState fmState) {
        this.lite.getClass();
        return fmState.unknownFields.hashCode();
    }

    @Override
    public final void mergeFromObject(Object obj, Object obj2) {
        MergeRunner.run(this.lite, obj, obj2);
    }

    @Override
    public final void mergeFromStream(Object obj, Owner2 owner2, nF extensionRegistry) {
        this.lite.getClass();
        UnknownFieldsMerger.getMutableUnknownFields(obj);
        this.extensions.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.lite.getClass();
        UnknownFieldsMerger.markUnknownFieldsImmutable(obj);
        this.extensions.getClass();
        Logger.unsupported(obj);
        throw null;
    }

    @Override
    public final int getSerializedSizeFor(FmState fmState) {
        this.lite.getClass();
        QN0 unknownFieldSet = fmState.unknownFields;
        int i = unknownFieldSet.cachedSize;
        // computed once and cached in the unknown field set
        if (i == -1) {
            i = 0;
            for (int i2 = 0; i2 < unknownFieldSet.count; i2++) {
                // Each entry is sized as an item framed by start and end tags on field 1, with its
                // field number as a uint32 in field 2 and its bytes in field 3; every value is
                // cast to ByteString.
                i += CodedSizes.bytesSize(3, (ByteString) unknownFieldSet.values[i2]) + (CodedSizes.tagSize(1) * 2) + CodedSizes.uint32Size(2, unknownFieldSet.tags[i2] >>> 3);
            }
            unknownFieldSet.cachedSize = i;
        }
        return i;
    }

    @Override
    public final boolean hasField(FmState fmState, Object obj) {
        this.lite.getClass();
        // True when both messages hold equal unknown-field sets; the second argument must be an
        // FmState.
        return fmState.unknownFields.equals(((FmState) obj).unknownFields);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.extensions.getClass();
        Logger.unsupported(obj);
        throw null;
    }

    @Override
    public final void parseFrom(Object obj, byte[] bArr, int i, int i2, ParseContext parseContext) {
        FmState fmState = (FmState) obj;
        // The shared EMPTY set is replaced with a fresh mutable one first, so later writes never
        // reach the shared instance; the method then throws what Strings2.invalidProtocol returns.
        if (fmState.unknownFields == QN0.EMPTY) {
            fmState.unknownFields = QN0.newMutable();
        }
        throw Strings2.invalidProtocol(obj);
    }

    @Override
    public final void writeFields(Object obj, WriterTag u2) {
        this.extensions.getClass();
        Logger.unsupported(obj);
        throw null;
    }
}
