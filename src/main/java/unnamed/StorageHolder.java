package unnamed;

/**
 * Implemented by objects that expose a Storage through getStorage.
 */
public interface StorageHolder {
   public Storage getStorage();
}
