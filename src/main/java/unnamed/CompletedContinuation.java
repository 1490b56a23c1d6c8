/*
 * Immutable record of a continuation's completion: the resumed result plus an optional cancel
 * handler, cancellation callback, idempotent-resume token and cancellation cause. The static copy
 * and the second constructor read an int mask to decide field by field what to keep, with bit 2
 * for the handler, bit 4 for the callback and bit 16 for the cause. equals compares all five
 * fields, and hashCode folds them with a multiply-by-31 chain in which null counts as 0.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
   public final Object result;
   public final CancelHandler cancelHandler;
   public final Function3 onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   /**
    * Builds a copy that can change only the handler and the cause. With mask bit 2 set, the source
    * handler is kept and the argument is ignored, and bit 16 does the same for the cause. Result,
    * callback and idempotent token always come from the source. Example: mask 18 keeps both source
    * fields and gives an equal copy, while mask 0 takes both arguments.
    */
   public static CompletedContinuation copy(CompletedContinuation source, CancelHandler cancelHandler, CancellationException cancelCause, int mask) {
      Object result = source.result;
      CancelHandler handler = (mask & 2) != 0 ? source.cancelHandler : cancelHandler;
      Function3 onCancellation = source.onCancellation;
      Object idempotentResume = source.idempotentResume;
      Throwable cause = (mask & 16) != 0 ? source.cancelCause : cancelCause;
      return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
   }

   public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   /**
    * Defaulting constructor: a set mask bit makes that field null instead of the argument (2 for
    * the handler, 4 for the callback, 16 for the cause), and idempotentResume is always null.
    * Example: mask 22 yields a record that holds only the result.
    */
   public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, CancellationException cancelCause, int mask) {
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedContinuation)) {
         return false;
      } else {
         CompletedContinuation continuation = (CompletedContinuation)other;
         if (!hT.m(this.result, continuation.result)) {
            return false;
         } else if (!hT.m(this.cancelHandler, continuation.cancelHandler)) {
            return false;
         } else if (!hT.m(this.onCancellation, continuation.onCancellation)) {
            return false;
         } else if (!hT.m(this.idempotentResume, continuation.idempotentResume)) {
            return false;
         } else {
            return hT.m(this.cancelCause, continuation.cancelCause);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object result = this.result;
      int resultHash;
      if (result == null) {
         resultHash = 0;
      } else {
         resultHash = result.hashCode();
      }

      CancelHandler handler = this.cancelHandler;
      int handlerHash;
      if (handler == null) {
         handlerHash = 0;
      } else {
         handlerHash = handler.hashCode();
      }

      Function3 onCancellation = this.onCancellation;
      int onCancellationHash;
      if (onCancellation == null) {
         onCancellationHash = 0;
      } else {
         onCancellationHash = onCancellation.hashCode();
      }

      Object idempotentResume = this.idempotentResume;
      int resumeHash;
      if (idempotentResume == null) {
         resumeHash = 0;
      } else {
         resumeHash = idempotentResume.hashCode();
      }

      Throwable cause = this.cancelCause;
      int causeHash = 0;
      if (cause != null) {
         causeHash = cause.hashCode();
      }

      // Each step multiplies by 31 before adding the next field, so field order changes the hash,
      // and int overflow simply wraps around. Example: field hashes 1, 0, 0, 0, 0 give 31^4 =
      // 923521.
      return (((((resultHash * 31 + handlerHash) * 31 + onCancellationHash) * 31 + resumeHash) * 31) + causeHash);
   }

   @Override
   public final String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
   }
}
