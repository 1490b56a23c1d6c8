package unnamed;

// Base of the Tink key classes here: Tink's Key (the name Closeables also stood for it; that is now the
// closeFinally holder).
public abstract class AbstractTask extends com.google.crypto.tink.Key {
}
