package unnamed;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Static holder for the Dagger provider calls the hand-written components make: reading a
 * provider and memoizing one so it builds its value once.
 */
public final class ProviderUtils {
    private ProviderUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Provider provider) {
        return (T) provider.get();
    }

    @SuppressWarnings("unchecked")
    public static <T> DoubleCheck<T> memoize(Provider<T> provider) {
        return (DoubleCheck<T>) DoubleCheck.provider(provider);
    }
}
