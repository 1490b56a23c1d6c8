/*
 * Continuation frame for SuspendRunner.run. On resumption it stores the result, sets the sign bit
 * of label, and calls run again with null arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public int label;
    public Object suspendResult;
    public SuspendRunner stateMachine;
    public final SuspendRunner runner;

  public RunContinuation(SuspendRunner runner, ContinuationImpl completion) {
      super(completion);
      this.runner = runner;
    }

   @Override
   public final Object invokeSuspend(Object result) {
      this.suspendResult = result;
      this.label |= Integer.MIN_VALUE;
      return this.runner.run(null, null, this);
   }
}
