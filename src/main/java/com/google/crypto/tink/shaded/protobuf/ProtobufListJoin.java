package com.google.crypto.tink.shaded.protobuf;

/**
 * Public join to protobuf-lite's package-private AbstractProtobufList (Tink's shaded copy), so list
 * classes outside this package can extend it.
 */
public abstract class ProtobufListJoin<E> extends AbstractProtobufList<E> {
    protected ProtobufListJoin(boolean isMutable) {
        super(isMutable);
    }
}
