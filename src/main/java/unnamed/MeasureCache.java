/*
 * Measure scope for slot-based content. The first request for an index composes that slot,
 * measures its children and caches the list; later requests return the cached list. All density,
 * size and layout calls are forwarded unchanged to the wrapped slot measure scope. The slot items
 * are read once from the factory's source at construction, so later changes to that source are not
 * seen here.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeasureCache implements MeasureScope {
    public final SlotContentFactory scope;
    public final SlotMeasureScope density;
    public final SlotItems slots;
    public final IndexedCache cache;

    public MeasureCache(SlotContentFactory factory, SlotMeasureScope measureScope) {
        this.scope = factory;
        this.density = measureScope;
        this.slots = (SlotItems) factory.itemsSource.get();
        IndexedCache emptyCache = IndexedCaches.EMPTY;
        this.cache = new IndexedCache();
    }

    public final List measureChildren(int index, long constraints) {
        // Constraints count only on the first request for an index: a later call with other
        // constraints still gets the list measured under the first ones.
        IndexedCache cache = this.cache;
        List ret = (List) cache.get(index);
        if (ret == null) {
            SlotItems slots = this.slots;
            // The slot's key and content type select its content, which is then composed under
            // that key into measurables.
            Object key = slots.getKey(index);
            Object slotType = slots.getContentType(index);
            Function2 content = this.scope.getContent(index, key, slotType);
            List measurables = this.density.composeSlot(key, content);
            int size = measurables.size();
            ArrayList arrayList = new ArrayList(size);
            // Sizes keep the measurables' order, one per measurable. An empty slot caches an empty
            // list, which is non-null and so is not composed again.
            for (int i = 0; i < size; i++) {
                arrayList.add(((IntrinsicMeasurable) measurables.get(i)).measure(constraints));
            }
            cache.put(index, arrayList);
            ret = arrayList;
        }
        return ret;
    }

    /**
     * This and the overrides below hand each call to the slot measure scope, so this scope shares
     * its density, font scale and layout direction.
     */
    @Override
    public final float intToDp(int value) {
        return this.density.intToDp(value);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float toDp(float value) {
        return this.density.toDp(value);
    }

    @Override
    public final int roundToPx(float value) {
        return this.density.roundToPx(value);
    }

    @Override
    public final float spToPx(long value) {
        return this.density.spToPx(value);
    }

    @Override
    public final Layout2 getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final long toSp(float value) {
        return this.density.toSp(value);
    }

    @Override
    public final float spToDp(long value) {
        return this.density.spToDp(value);
    }

    @Override
    public final MeasureResult layoutDirect(int width, int height, Map alignmentLines, Function1 placement) {
        return this.density.layoutDirect(width, height, alignmentLines, placement);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final long toSize(long value) {
        return this.density.toSize(value);
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Function1 placement) {
        return this.density.layout(width, height, alignmentLines, placement);
    }

    @Override
    public final long pxToSp(float value) {
        return this.density.pxToSp(value);
    }

    @Override
    public final long toDpSize(long value) {
        return this.density.toDpSize(value);
    }

    @Override
    public final float toPx(float value) {
        return this.density.toPx(value);
    }
}
