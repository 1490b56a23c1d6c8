package unnamed;

/**
 * The scope SwitchFunction's default kind asks, through ViewModelModule.provide, for what is bound
 * under a key.
 */
public interface ModuleScope {
    Object provide(String key);
}
