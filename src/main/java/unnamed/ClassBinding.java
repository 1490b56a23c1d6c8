/*
 * Pairs a class with the converter used for it; both are set at construction.
 */
package unnamed;

public final class ClassBinding {
    public final BindingConverter converter;
    public final Class type;

    public ClassBinding(Class type, BindingConverter converter) {
        this.converter = converter;
        this.type = type;
    }
}
