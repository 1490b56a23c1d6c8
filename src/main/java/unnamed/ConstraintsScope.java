package unnamed;

/**
 * The scope of a box that is given its constraints: the density and the packed constraints it was
 * measured with (DensityConstraints).
 */
public interface ConstraintsScope {
}
