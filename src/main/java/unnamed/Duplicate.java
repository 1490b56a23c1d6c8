/*
 * Value type carrying a single messageID. Equality, hash code and the Duplicate(messageID=...)
 * text all depend only on that string, so two instances with equal IDs compare equal and hash
 * alike.
 */
package unnamed;

public final class Duplicate extends bX {
   public final String messageID;

   public Duplicate(String messageID) {
      this.messageID = messageID;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Duplicate)) {
         return false;
      } else {
         Duplicate duplicate = (Duplicate)other;
         return !hT.m(this.messageID, duplicate.messageID) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return this.messageID.hashCode();
   }

   @Override
   public final String toString() {
      return Strings2.q(new StringBuilder("Duplicate(messageID="), this.messageID, ")");
   }
}
