package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * protobuf-lite's GeneratedMessageLite (Tink's shaded copy) under its short name. A generated
 * message answers the MethodToInvoke operations in m(int), numbered as R8 keeps the unboxed enum
 * (ordinal + 1); FM hands each operation on and turns a RawMessageInfo description into the library's
 * message info.
 */
public abstract class FM extends GeneratedMessageLite {
    public abstract Object m(int method);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result = m(method.ordinal() + 1);
        if (result instanceof RawMessageInfo) {
            RawMessageInfo info = (RawMessageInfo) result;
            return newMessageInfo(info.defaultInstance, info.info, info.objects);
        }
        if (result instanceof DefaultInstanceParser) {
            ((DefaultInstanceParser) result).bind((GeneratedMessageLite) m(MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1));
        }
        return result;
    }

    // registerDefaultInstance
    public static void z(Class messageClass, FM defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    // parseFrom(defaultInstance, input, extensionRegistry)
    public static Object w(FM defaultInstance, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(defaultInstance, input, extensionRegistry);
    }

    // createBuilder
    public final Object l() {
        return createBuilder();
    }
}
