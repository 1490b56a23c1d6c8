package unnamed;

import kotlin.random.Random;

// Short-named static holder: kotlin.random.Random.Default.
public final class bq0 {
    public static final Random.Default c = Random.Default;
    // Stands for Random.Default's private defaultRandom, to which Random.Default delegates.
    public static final Random d = Random.Default;
}
