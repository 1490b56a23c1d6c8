/*
 * A DrawStep that writes the lazy owner's index at position 0 through the index writer, without
 * using the draw target or state.
 */
package unnamed;

public final class UnitSpacing extends DrawStep {
    public static final UnitSpacing unit = new UnitSpacing(0, 1, 1);

    @Override
    public final void draw(LazyItemsOwner lazyItemsOwner, DrawTarget drawTarget, IndexWriter indexWriter, DrawState drawState) {
        indexWriter.write(lazyItemsOwner.indexAt(0));
    }

    public UnitSpacing(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
