/*
 * Holds an enabled flag and a difficulty as an immutable value that is equal when both fields
 * match.
 */
package unnamed;

public final class PoWSettings {
    public final boolean enabled;
    public final int difficulty;

    public PoWSettings(int difficulty, boolean enabled) {
        this.enabled = enabled;
        this.difficulty = difficulty;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoWSettings)) {
            return false;
        }
        PoWSettings other = (PoWSettings) o;
        if (this.enabled != other.enabled) {
            return false;
        }
        return difficulty == other.difficulty;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the flag's hash plus the difficulty: enabled true with difficulty 8
        // gives 1231 * 31 + 8 = 38169.
        int result = Boolean.hashCode(enabled) * 31;
        return Integer.hashCode(difficulty) + result;
    }

    @Override
    public final String toString() {
        return "PoWSettings(enabled=" + enabled + ", difficulty=" + difficulty + ")";
    }
}
