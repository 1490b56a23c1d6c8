/*
 * Immutable description of a Compose transition: optional fade, slide and change-size effects, a
 * hold flag and a map of extra effects. equals, hashCode and toString cover these five stored
 * fields. A second constructor takes a bit mask that swaps chosen arguments for defaults before
 * delegating to the main constructor.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.compose.animation.ChangeSize;
import androidx.compose.animation.Scale;
import androidx.compose.animation.Fade;
import androidx.compose.animation.Slide;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionData {
    public final Fade fade;

    public final Slide slide;

    public final ChangeSize changeSize;

    public final boolean hold;

    /**
     * hashCode calls effectsMap.hashCode() directly, so this map needs to be non-null there. The
     * three effect fields may be null.
     */
    public final Map effectsMap;

    public TransitionData(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, boolean hold, Map effectsMap) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransitionData)) {
            return false;
        }
        TransitionData other = (TransitionData) o;
        Fade fade = other.fade;
        // Effects and the map are compared with the null-tolerant areEqual, so two nulls match;
        // hold is compared by value.
        if (!Intrinsics.areEqual(this.fade, fade)) {
            return false;
        }
        if (!Intrinsics.areEqual(slide, other.slide)) {
            return false;
        }
        if (!Intrinsics.areEqual(changeSize, other.changeSize)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (hold != other.hold) {
            return false;
        }
        if (!Intrinsics.areEqual(effectsMap, other.effectsMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Fade fade = this.fade;
        // A null effect hashes as 0. The values are folded with multiplier 31 in the order fade,
        // slide, changeSize, then hold, and the effects map hash is added last.
        int fadeHash = (fade == null ? 0 : fade.hashCode()) * 31;
        Slide slide = this.slide;
        int slideHash = (fadeHash + (slide == null ? 0 : slide.hashCode())) * 31;
        ChangeSize changeSize = this.changeSize;
        int i = (slideHash + (changeSize == null ? 0 : changeSize.hashCode())) * 31;
        return effectsMap.hashCode() + HashCombiner.combineBoolean((i + 0) * 31, 31, hold);
    }

    @Override
    public final String toString() {
        return "TransitionData(fade=" + fade + ", slide=" + slide + ", changeSize=" + changeSize + ", scale=" + null + ", hold=" + hold + ", effectsMap="
                + effectsMap + ")";
    }

    /**
     * Each set bit in mask replaces the argument with a default: 1, 2, 4 and 8 give null, 0x10
     * gives false, and 0x20 gives the empty map. For example, mask 0x3F ignores every
     * argument.
     */
    public TransitionData(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, boolean hold, LinkedHashMap effectsMap, int mask) {
        // Every argument is resolved against the mask before the call to the main constructor, so
        // that constructor never sees a masked value.
        this(
               (mask & 1) != 0 ? null : fade,
               (mask & 2) != 0 ? null : slide,
               (mask & 4) != 0 ? null : changeSize,
               (mask & 8) == 0 ? scale : null,
               (mask & 0x10) != 0 ? false : hold,
               (mask & 0x20) != 0 ? MapsKt.emptyMap() : effectsMap);
    }
}
