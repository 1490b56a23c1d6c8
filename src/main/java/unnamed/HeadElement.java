package unnamed;

/**
 * toString always returns the fixed text "<Head>".
 */
public final class HeadElement extends AbstractNodeBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
