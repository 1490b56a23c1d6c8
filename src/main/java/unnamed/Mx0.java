package unnamed;

/**
 * Mutable animation snapshot; progressNanos and durationNanos are nanoseconds, and nothing here
 * keeps the fields consistent with each other.
 */
public final class Mx0 {
    public float value;
    public long progressNanos;
    public long durationNanos;
    public ZO0 animationSpec;
    public long animationSpecDuration;
    public boolean isComplete;
    public Z7 initialVelocity;
    public final Z7 start;

    /**
     * Only start is set, to a Z7 of 0; every other field keeps its Java default (0, false or null)
     * until assigned.
     */
    public Mx0() {
        float f = 0.0f;
        Z7 startValue = new Z7(f);
        this.start = startValue;
    }

    public final String toString() {
        long progress = this.progressNanos;
        ZO0 spec = this.animationSpec;
        boolean complete = this.isComplete;
        float current = this.value;
        Z7 startValue = this.start;
        Z7 velocity = this.initialVelocity;
        long duration = this.durationNanos;
        long specDuration = this.animationSpecDuration;
        StringBuilder sb = new StringBuilder("progress nanos: ");
        sb.append(progress);
        sb.append(", animationSpec: ");
        sb.append(spec);
        sb.append(", isComplete: ");
        sb.append(complete);
        sb.append(", value: ");
        sb.append(current);
        sb.append(", start: ");
        sb.append(startValue);
        sb.append(", initialVelocity: ");
        sb.append(velocity);
        sb.append(", durationNanos: ");
        sb.append(duration);
        sb.append(", animationSpecDuration: ");
        sb.append(specDuration);
        return sb.toString();
    }
}
