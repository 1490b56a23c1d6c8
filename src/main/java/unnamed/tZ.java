package unnamed;

/**
 * Base of the system-bars controllers (androidx.core's WindowInsetsControllerCompat.Impl, which is
 * package-private there): of(boolean) asks for light (true) or dark (false) status-bar icons.
 */
public abstract class tZ {
    public abstract void of(boolean z);
}
