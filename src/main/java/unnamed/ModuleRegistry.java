package unnamed;

public abstract class ModuleRegistry {
    public static final IR registry;

    static {
        JR serviceMapBuilder = new JR(0);
        IndexedLambda initializer = new IndexedLambda(13);
        serviceMapBuilder.b(Or0.b(la0.class), initializer);
        registry = serviceMapBuilder.d();
    }
}
