/*
 * Builds a PermissionCoordinator from the parent config's action. The coordinator gets a reader, a
 * shared channel, a flow source fed by that channel, and a job launched on the given scope with
 * StartMode.LAZY to run the action. A dispatching suspend function that collects from the
 * coordinator is also wired in before the coordinator is stored.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class StateHolder3 {
    public final FlowConfig parent;
    public final PermissionCoordinator state;

    public StateHolder3(ScopeHandle coroutineScope, FlowConfig flowConfig) {
        RuntimeChecks.checkParameter(flowConfig, "parent");
        this.parent = flowConfig;
        SuspendAction src = flowConfig.action;
        RuntimeChecks.checkParameter(src, "src");
        PermissionCoordinator mixerState = new PermissionCoordinator(0);
        mixerState.reader = new AsnReader(3);
        SharedChannel createSharedFlow = CommonUtils.createSharedFlow(1, Integer.MAX_VALUE, OverflowPolicy.SUSPEND);
        mixerState.channel = createSharedFlow;
        CoordinatorLoop coordinatorLoop = new CoordinatorLoop(mixerState, null);
        mixerState.flowSource = new FlowListSource(createSharedFlow, coordinatorLoop);
        // The completion handler is attached before the job is stored on the coordinator, and the
        // handler also holds that coordinator.
        Job launchedJob = Launcher.launch(coroutineScope, null, StartMode.LAZY, new CoordinatorAction(src, mixerState, null), 1);
        launchedJob.invokeOnCompletion(new CancelHandler(6, mixerState));
        mixerState.job = launchedJob;
        ChannelCollector neverState = new ChannelCollector(mixerState, null);
        mixerState.suspendFunction = new DispatchingSuspendFunction(neverState);
        this.state = mixerState;
    }
}
