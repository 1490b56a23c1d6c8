package unnamed;

public abstract class ConfigDefaults
{
    /**
     * One shared observable state for the process, starting with the empty value set.
     */
    public static final ObservableState DEFAULT = ObservableStates.create(EmptyValueSet.INSTANCE);
}
