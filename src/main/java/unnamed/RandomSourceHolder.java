/*
 * Returns the Random held by a KindThreadLocal created with kind 9, cast from the result of its
 * get().
 */
package unnamed;

import java.util.Random;

public final class RandomSourceHolder extends BaseRandom {

    public final KindThreadLocal randomSource = new KindThreadLocal(9);

    @Override
    public final Random getRandom() {
        Object current = this.randomSource.get();
        return (Random) current;
    }
}
