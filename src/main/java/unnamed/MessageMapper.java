/*
 * Wraps a captured list in a one-argument function chosen by kind. Kind 0 tests whether a non-null
 * pid string is in the list. Kind 1 returns the type of the message at an Integer index, and other
 * kinds return its id.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class MessageMapper implements Function1 {
   public final int kind;
   public final List messages;

   public MessageMapper(int kind, List messages) {
      this.kind = kind;
      this.messages = messages;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            String pid = (String)value;
            Checks.checkNotNullParameter(pid, "pid");
            return this.messages.contains(pid);
         }
         case 1: {
            // The index is passed straight to List.get, so it must lie within the list, and the
            // element there must be a message.
            int index = (Integer)value;
            return ((NoghtehaMessage)this.messages.get(index)).getType();
         }
         default: {
            int index = (Integer)value;
            return ((NoghtehaMessage)this.messages.get(index)).getId();
         }
      }
   }
}
