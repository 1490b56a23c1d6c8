package androidx.compose.animation;

/** Animation constants under the short name the shrunk build gave them. */
public final class b {
    /** The "no size yet" marker of animateContentSize (IntSize(Int.MIN_VALUE, Int.MIN_VALUE)). */
    public static final long b = AnimationModifierKt.getInvalidSize();

    private b() {
    }
}
