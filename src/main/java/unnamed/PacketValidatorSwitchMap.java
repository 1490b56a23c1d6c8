package unnamed;

/**
 * Switch map over PacketType ordinals for the packet validator: 1 FRAGMENT (message IDs include
 * the type name); 2 to 4 ANNOUNCE, MESSAGE and LEAVE (a signature is required). Others are 0.
 */
public final class PacketValidatorSwitchMap {
    public static final int[] $SwitchMap$unnamed$L60 = new int[PacketType.values().length];

    static {
        $SwitchMap$unnamed$L60[PacketType.FRAGMENT.ordinal()] = 1;
        $SwitchMap$unnamed$L60[PacketType.ANNOUNCE.ordinal()] = 2;
        $SwitchMap$unnamed$L60[PacketType.MESSAGE.ordinal()] = 3;
        $SwitchMap$unnamed$L60[PacketType.LEAVE.ordinal()] = 4;
    }
}
