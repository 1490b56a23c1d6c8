/*
 * Text-edit command that replaces the buffer's composing region with the given range, clamped to
 * the text and put in order. equals, hashCode and toString all work from start and end.
 */
package unnamed;

public final class SetComposingRegionCommand implements TextEditCommand {
   public final int start;
   public final int end;

 public SetComposingRegionCommand(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final void applyTo(TextEditBuffer buffer) {
      // Any old composition is cleared first, so a range that clamps to empty leaves no
      // composition instead of the previous one.
      if(buffer.compositionStart != -1) {
         buffer.compositionStart = -1;
         buffer.compositionEnd = -1;
        }

     String text = buffer.text;
       int length = text.length();
       // Each end is clamped to [0, length] on its own; with text length 5, start 8 and end 2
       // become 5 and 2, and setComposition receives (2, 5).
       int clampedStart = MathUtils.clampInt(this.start, 0, length);
       int length2 = text.length();
        int clampedEnd = MathUtils.clampInt(this.end, 0, length2);
          if(clampedStart != clampedEnd) {
        if(clampedStart < clampedEnd) {
            buffer.setComposition(clampedStart, clampedEnd);
          } else {
            buffer.setComposition(clampedEnd, clampedStart);
                }
              }
            }

    @Override
    public final boolean equals(Object other) {
       if(this == other) {
         return true;
               }

           if(!(other instanceof SetComposingRegionCommand)) {
             return false;
               }

          SetComposingRegionCommand command = (SetComposingRegionCommand)other;
          if(this.start != command.start) {
             return false;
             } else {
          return this.end == command.end;
              }
           }

  @Override
  public final int hashCode() {
      // Uses the same two fields that equals compares, so equal commands hash equally.
      return this.start * 31 + this.end;
  }

  @Override
  public final String toString() {
         StringBuilder sb = (new StringBuilder("SetComposingRegionCommand(start=")).append(this.start).append(", end=").append(this.end).append(')');
          return sb.toString();
    }
}
