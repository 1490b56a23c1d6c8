package unnamed;

public abstract class AbstractTask extends Closeables {
}
