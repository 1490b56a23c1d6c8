package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs on the mesh service's scope when a whole payload arrived over a fast link
 * (ChannelSession.handleFrame, end frame with a matching hash): the bytes are the packet the
 * sender would otherwise have sent over GATT, so they join the received BLE packets on the packet
 * processor. Bytes that do not decode are dropped.
 */
public final class FastLinkFileReceiver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] data;
    public final MeshService meshService;
    public final String peerId;

    public FastLinkFileReceiver(byte[] data, MeshService meshService, String peerId, Continuation completion) {
        super(2, completion);
        this.data = data;
        this.meshService = meshService;
        this.peerId = peerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FastLinkFileReceiver(data, meshService, peerId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FastLinkFileReceiver) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ProtocolPacket packet = ProtocolPacket.fromBinaryData(data);
        if (packet == null) {
            Logger.warn("Undecodable fast-link payload from ", peerId, "msg");
            return Unit.INSTANCE;
        }
        meshService.getSessionManager().processor.submit(new RoutedPacket(packet, peerId, "fastlink:" + peerId, null, 8, null));
        return Unit.INSTANCE;
    }
}
