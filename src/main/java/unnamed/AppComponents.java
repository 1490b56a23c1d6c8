package unnamed;

/** The app's components as MeshService reaches them before DI has attached its delegate. */
public interface AppComponents {
    MeshDelegate getMeshDelegate();
}
