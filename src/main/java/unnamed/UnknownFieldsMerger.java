/*
 * Handles protobuf-style unknown fields. Before a message's set is written, it is swapped from the
 * shared default to a fresh one. The set is frozen by clearing its mutable flag. parseUnknownField
 * fills it one tag at a time and recurses for groups.
 */
package unnamed;

public final class UnknownFieldsMerger {

    /**
     * Copy on first write: the shared DEFAULT_INSTANCE is replaced on the FmState by a new set
     * rather than mutated, so other messages keep the empty default.
     */
    public static UnknownFieldSet getMutableUnknownFields(Object obj) {
        FmState fmState = (FmState) obj;
        UnknownFieldSet unknownFieldSet = fmState.unknownFields;
        if (unknownFieldSet == UnknownFieldSet.DEFAULT_INSTANCE) {
            unknownFieldSet = UnknownFieldSet.newInstance();
            fmState.unknownFields = unknownFieldSet;
        }
        return unknownFieldSet;
    }

    public static void markUnknownFieldsImmutable(Object obj) {
        UnknownFieldSet unknownFieldSet = ((FmState) obj).unknownFields;
        if (unknownFieldSet.mutable) {
            unknownFieldSet.mutable = false;
        }
    }

    // Reads one field into the given set; returns false on an end-group tag.
    public static boolean parseUnknownField(Object obj, Owner2 owner2) {
        try {
            int tag = owner2.tag;
            int tagFieldNumber = tag >>> 3;
            int tagWireType = tag & 7;
            ChaCha20Cipher input = (ChaCha20Cipher) owner2.input;
            if (tagWireType == 0) {
                owner2.expectType(0);
                ((UnknownFieldSet) obj).addField(tagFieldNumber << 3, Long.valueOf(input.readInt64()));
                return true;
            }
            if (tagWireType == 1) {
                owner2.expectType(1);
                ((UnknownFieldSet) obj).addField(tagFieldNumber << 3 | 1, Long.valueOf(input.readFixed64()));
                return true;
            }
            if (tagWireType == 2) {
                ByteString bytes = owner2.readBytes();
                ((UnknownFieldSet) obj).addField(tagFieldNumber << 3 | 2, bytes);
                return true;
            }
            // A start group collects nested fields until readTag returns Integer.MAX_VALUE or an
            // end-group tag stops the recursion. For field 5 that end tag must be 5 << 3 | 4 = 44.
            if (tagWireType == 3) {
                UnknownFieldSet unknownFieldSetNewInstance = UnknownFieldSet.newInstance();
                int startTag = tagFieldNumber << 3;
                int iMakeTag = startTag | 4;
                while (owner2.readTag() != Integer.MAX_VALUE && parseUnknownField(unknownFieldSetNewInstance, owner2)) {
                }
                if (iMakeTag != owner2.tag) {
                    throw new JsonException("Protocol message end-group tag did not match expected tag.");
                }
                // The nested set is frozen before it is stored under the start-group key.
                if (unknownFieldSetNewInstance.mutable) {
                    unknownFieldSetNewInstance.mutable = false;
                }
                ((UnknownFieldSet) obj).addField(startTag | 3, unknownFieldSetNewInstance);
                return true;
            }
            if (tagWireType == 4) {
                return false;
            }
            // Wire types 6 and 7 are rejected, leaving only 5 for the fixed32 read below.
            if (tagWireType != 5) {
                throw JsonException.invalidWireType();
            }
            owner2.expectType(5);
            ((UnknownFieldSet) obj).addField(tagFieldNumber << 3 | 5, Integer.valueOf(input.readFixed32()));
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
