/*
 * Coroutine body that pins the route's geohash, at the given level, as the chat's selected
 * location channel and then subscribes the geohash view model to that geohash. create copies the
 * captured level, geohash and view model into a fresh instance for each launch. invoke runs that
 * copy's body once.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * LaunchedEffect block of the geohash_chat route: makes the route's geohash (at its level) the
 * selected location channel and subscribes to that channel.
 */
public final class LocationEffectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogLevel level;
    public final String geohash;
    public final ChatViewModel viewModel;

    public LocationEffectBlock(LogLevel level, String geohash, ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.level = level;
        this.geohash = geohash;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationEffectBlock(this.level, this.geohash, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocationEffectBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result is a failure. The body has no suspension points, so it
        // runs straight through and returns Unit.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chatState.pinned.setValue(new LocationChannelOption(new GeohashChannel(this.level, this.geohash)));
        this.viewModel.getGeohashViewModel().subscribeChannel(this.geohash);
        return Unit.INSTANCE;
    }
}
