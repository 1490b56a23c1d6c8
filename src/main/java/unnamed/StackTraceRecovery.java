/*
 * Runs once, at class load. It builds a marker stack frame from the current file and line, then
 * reads the fully qualified names of BaseContinuationImpl and this class. If either name cannot be
 * read, a fixed literal name is used instead.
 */
package unnamed;

import kotlin.ResultKt;

public abstract class StackTraceRecovery {

    public static final int STACK_TRACE_MODE;

    static {
        STACK_TRACE_MODE = 0;

        // The new exception's top frame supplies the file name and line number. The marker frame's
        // class is "_COROUTINE." followed by the simple name of ByteArrays, and its method is "_".
        Throwable t = new Exception();
        String sn = ByteArrays.class.getSimpleName();
        StackTraceElement e = t.getStackTrace()[0];
        String fn = e.getFileName();
        StackTraceElement stack = new StackTraceElement("_COROUTINE.".concat(sn), "_", fn, e.getLineNumber());

        Object any;

        // Falls back to the known name when the class name cannot be read
        try {
            any = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e2) {
            any = ResultKt.createFailure(e2);
        }

        String ebcmFqn = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        // A failure result from the catch block selects the literal name; a successful lookup
        // keeps the name that was read.
        String baseContinuationImplFqn = (String) (Nullness.exceptionOrNull(any) != null ? ebcmFqn : any);

        Object typ;

        try {
            typ = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable e2) {
            typ = ResultKt.createFailure(e2);
        }

        String baeFqn = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        String stackTraceRecoveryFqn = (String) (Nullness.exceptionOrNull(typ) != null ? baeFqn : typ);
    }
}
