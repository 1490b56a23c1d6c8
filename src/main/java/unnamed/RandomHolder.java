package unnamed;

import java.security.SecureRandom;

/** One SecureRandom per thread, seeded on first use (NotesHelper.randomBytes draws from it). */
public final class RandomHolder {
    private RandomHolder() {
    }

    public static final ThreadLocal<SecureRandom> secureRandom = ThreadLocal.withInitial(() -> {
        SecureRandom random = new SecureRandom();
        // Forces the seeding now rather than on the first real draw.
        random.nextLong();
        return random;
    });
}
