/*
 * A LoadResult variant whose toString always returns "LoadResult.Invalid".
 */
package unnamed;

public final class InvalidLoadResult extends LoadResult {
    @Override
    public final String toString() {
        return "LoadResult.Invalid";
    }
}
