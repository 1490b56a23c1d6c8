package unnamed;

/**
 * Implemented by objects that expose their Lifecycle through getStorage (a LifecycleOwner).
 */
public interface StorageHolder {
   public androidx.lifecycle.Lifecycle getStorage();
}
