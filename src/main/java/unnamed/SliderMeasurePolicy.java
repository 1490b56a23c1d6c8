/*
 * Lays out two children found by their layout tag, stacked along the height. The thumb is measured
 * first with the incoming constraints, then the track with constraints adjusted by the thumb's
 * height. The track's width and the total height are written into the shared slider state. The
 * current fraction times the track height goes to the placement together with centring offsets.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.NoSuchElementException;

public final class SliderMeasurePolicy extends MeasurePolicyResult {
    public final SliderStateHolder sliderState;

    public SliderMeasurePolicy(SliderStateHolder sliderStateHolder) {
        this.sliderState = sliderStateHolder;
    }

    @Override
    public final MeasureResult measure(MeasureScope layoutDirectionProvider, List list, long j) {
        // Finds the first child tagged THUMB; if there is none, or no child tagged TRACK, measure
        // throws NoSuchElementException.
        int size = list.size();
        for (int i5 = 0; i5 < size; i5++) {
            MeasurableChild intrinsicMeasurable = (MeasurableChild) list.get(i5);
            if (androidx.compose.ui.layout.b.b(intrinsicMeasurable) == SliderPart.THUMB) {
                PackedSize measure = intrinsicMeasurable.measure(j);
                int size2 = list.size();
                for (int i6 = 0; i6 < size2; i6++) {
                    MeasurableChild intrinsicMeasurable3 = (MeasurableChild) list.get(i6);
                    if (androidx.compose.ui.layout.b.b(intrinsicMeasurable3) == SliderPart.TRACK) {
                        // the track gets the space left beside the thumb
                        PackedSize measure2 = intrinsicMeasurable3.measure(FloatValue.fromConstraints(ConstraintUtils.adjustMax(j, -measure.height, 0, 2), 0, 0, 0, 0, 11));
                        // Total height is the sum of both heights and width is the wider of the
                        // two; e.g. a thumb of 20 by 10 and a track of 4 by 200 give a layout of
                        // 20 by 210.
                        int i10 = measure.height + measure2.height;
                        int max = Math.max(measure2.width, measure.width);
                        float f = measure2.width;
                        SliderStateHolder sliderStateHolder = this.sliderState;
                        sliderStateHolder.trackWidthState.setValue(f);
                        sliderStateHolder.widthState.setValue(i10);
                        // Half the thumb's height, handed to the placement.
                        int i11 = measure.height / 2;
                        float f2 = measure2.height;
                        // e.g. fraction 0.25 on a track 200 pixels high gives 50.
                        int round = ImageComposable.round(sliderStateHolder.getFraction() * f2);
                        // Each child is centred across the wider width; with the numbers above,
                        // the track's offset is (20-4)/2 = 8 and the thumb's is 0.
                        int i13 = (max - measure2.width) / 2;
                        int i14 = (max - measure.width) / 2;
                        SliderPlacement sliderPlacement = new SliderPlacement(measure2, i11, i13, measure, round, i14);
                        return layoutDirectionProvider.layout(max, i10, EmptyMapping.EMPTY, sliderPlacement);
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
