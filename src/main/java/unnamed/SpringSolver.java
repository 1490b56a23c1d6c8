/*
 * Advances a damped spring toward target over one time step using the closed-form solution.
 * dampingRatio picks the overdamped, critically damped or underdamped formula. Motion is solved
 * for the offset from target, and target is added back at the end.
 */
package unnamed;

public final class SpringSolver {
    public float target;
    public float dampingRatio;
    public double angularFrequency;

    // Returns the new position in the high 32 bits and the new velocity in the low 32 bits, both as float bits.
    public final long advance(float position, float velocity, long durationMillis) {
        float f = position - this.target;
        // Milliseconds to seconds; for example 16 ms becomes 0.016.
        double d = durationMillis / 1000.0d;
        float f2 = this.dampingRatio;
        double d2 = (double) f2 * f2;
        double d3 = this.angularFrequency;
        // Minus dampingRatio times angularFrequency, the decay term used by the overdamped and
        // underdamped branches.
        double d4 = (-f2) * d3;
        double newPosition;
        double newVelocity;
        if (f2 > 1.0f) {
            double sqrt = Math.sqrt(d2 - 1) * d3;
            double r1 = d4 + sqrt;
            double r2 = d4 - sqrt;
            double d5 = f;
            // r1 and r2 are the two real roots; c1 and c2 make the position at time zero equal the
            // offset and the velocity equal the given one.
            double c2 = (r2 * d5 - velocity) / (r2 - r1);
            double c1 = d5 - c2;
            double d6 = r2 * d;
            double d7 = Math.exp(d6) * c1;
            double d8 = d * r1;
            newPosition = Math.exp(d8) * c2 + d7;
            double d9 = Math.exp(d6) * (c1 * r2);
            double d10 = Math.exp(d8) * (c2 * r1);
            newVelocity = d10 + d9;
        } else if (f2 == 1.0f) {
            double d5 = f;
            double d6 = d3 * d5 + velocity;
            double d7 = -d3 * d;
            double d8 = d * d6 + d5;
            newPosition = Math.exp(d7) * d8;
            double d9 = Math.exp(d7) * d8 * -this.angularFrequency;
            double d10 = Math.exp(d7) * d6;
            newVelocity = d10 + d9;
        } else {
            // Oscillates at angularFrequency*sqrt(1 - dampingRatio²); a ratio of 0 gives an
            // oscillation that never decays.
            double sqrt2 = Math.sqrt(1 - d2) * d3;
            double d5 = f;
            double d7 = (-d4 * d5 + velocity) * (1 / sqrt2);
            double d8 = sqrt2 * d;
            double d9 = d * d4;
            double exp4 = Math.exp(d9);
            double d10 = Math.cos(d8) * d5;
            newPosition = (Math.sin(d8) * d7 + d10) * exp4;
            double exp5 = Math.exp(d9);
            double d11 = Math.sin(d8) * (-sqrt2 * d5);
            newVelocity = (Math.cos(d8) * (sqrt2 * d7) + d11) * exp5 + d4 * newPosition;
        }
        // The low half is masked so that sign extension of a negative velocity cannot overwrite
        // the position bits.
        return (((long) Float.floatToRawIntBits((float) (newPosition + this.target))) << 32) | (Float.floatToRawIntBits((float) newVelocity) & 4294967295L);
    }
}
