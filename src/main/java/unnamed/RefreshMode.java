/*
 * Two constants naming whether an initial refresh is launched or skipped.
 */
package unnamed;

public enum RefreshMode {
    LAUNCH_INITIAL_REFRESH,
    SKIP_INITIAL_REFRESH;

    RefreshMode() {
    }
}
