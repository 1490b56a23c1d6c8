/*
 * Immutable record of a note's id, public key, content, creation time and optional nickname, with
 * equality and hashing over all five fields. key builds a display label from the trimmed nickname,
 * or from a fixed prefix when no usable nickname exists, followed by a part taken from the public
 * key.
 */
package unnamed;

public final class Note {
   public final String id;
   public final String pubkey;
   public final String content;
   public final long createdAt;
   public final String nickname;

   /**
    * id, pubkey and content must be non-null; nickname may be null and is handled as such by key,
    * equals and hashCode.
    */
   public Note(String id, String pubkey, String content, long createdAt, String nickname) {
      Checks.checkNotNullParameter(id, "");
      Checks.checkNotNullParameter(pubkey, "pubkey");
      Checks.checkNotNullParameter(content, "content");
      this.id = id;
      this.pubkey = pubkey;
      this.content = content;
      this.createdAt = createdAt;
      this.nickname = nickname;
   }

   public final String key() {
      // The suffix is StringUtil.prefix applied with 4 to pubkey and is used in both branches
      // below.
      String suffix = StringUtil.prefix(4, this.pubkey);
      String nickname = this.nickname;
      String trimmed;
      if (nickname != null) {
         trimmed = StringUtil.trim(nickname).toString();
      } else {
         trimmed = null;
      }

      String result;
      // A nickname that is null or empty after trimming, such as "   ", falls back to the fixed
      // prefix concatenated with the suffix. Otherwise the trimmed nickname, "#" and the suffix go
      // to Strings2.join.
      if (trimmed != null && trimmed.length() != 0) {
         result = Strings2.join(trimmed, "#", suffix);
      } else {
         result = "noghteh#".concat(suffix);
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Note)) {
         return false;
      } else {
         Note note = (Note)other;
         // Fields are compared in declaration order, stopping at the first difference; nickname
         // may be null on either side and is compared through Checks.areEqual.
         if (!Checks.areEqual(this.id, note.id)) {
            return false;
         } else if (!Checks.areEqual(this.pubkey, note.pubkey)) {
            return false;
         } else if (!Checks.areEqual(this.content, note.content)) {
            return false;
         } else if (this.createdAt != note.createdAt) {
            return false;
         } else {
            return Checks.areEqual(this.nickname, note.nickname);
         }
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded into the hash with multiplier 31. A null nickname adds 0, so hashing
      // never dereferences it.
      int hash = this.id.hashCode() * 31;
      hash = HashCombiner.combine(hash, 31, this.pubkey);
      hash = HashCombiner.combine(hash, 31, this.content);
      hash = Logger.mix(this.createdAt, hash, 31);
      String nickname = this.nickname;
      int nicknameHash;
      if (nickname == null) {
         nicknameHash = 0;
      } else {
         nicknameHash = nickname.hashCode();
      }

      return hash + nicknameHash;
   }

   @Override
   public String toString() {
      return Strings2.closeWith(new StringBuilder("Note(id=").append(this.id).append(", pubkey=").append(this.pubkey).append(", content=").append(this.content).append(", createdAt=").append(this.createdAt).append(", nickname="), this.nickname, ")");
   }
}
