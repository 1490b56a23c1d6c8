package unnamed;

public final class SideInsets implements InsetsModifier {
   public final int index;
   public final String name;
   public final MutableValue valueState;
   public final MutableValue visibleState;

   public SideInsets(int side, String name) {
      this.index = side;
      this.name = name;
      this.valueState = WindowUtils.stateOf(InsetValues.ZERO);
      this.visibleState = WindowUtils.stateOf(Boolean.TRUE);
   }

   public final InsetValues currentValue() {
      return (InsetValues)this.valueState.getValue();
   }

   public final void update(InsetsScope reader, int changedMask) {
      int index = this.index;
      if (changedMask == 0 || (changedMask & index) != 0) {
         InsetValues values = reader.reader.valuesAt(index);
         this.valueState.setValue(values);
         Boolean visible = reader.reader.visibleAt(index);
         this.visibleState.setValue(visible);
      }

   }

   @Override
   public int getStart(DampingConfig density) {
      return currentValue().bottom;
   }

   @Override
   public int getTop(DampingConfig density) {
      return currentValue().top;
   }

   @Override
   public int getEnd(DampingConfig density, Env layoutDirection) {
      return currentValue().right;
   }

   @Override
   public int getBottom(DampingConfig density, Env layoutDirection) {
      return currentValue().left;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SideInsets)) {
         return false;
      } else {
         return this.index == ((SideInsets) other).index;
      }
   }

   @Override
   public int hashCode() {
      return this.index;
   }

   @Override
   public String toString() {
      return Strings2.appendLast(new StringBuilder().append(this.name).append('(').append(this.currentValue().left).append(", ").append(this.currentValue().top).append(", ").append(this.currentValue().right).append(", "), this.currentValue().bottom, ')');
   }
}
