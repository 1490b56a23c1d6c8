/*
 * Holds one shared instance of a ConfigBase subtype that adds no members.
 */
package unnamed;

public final class Instance extends ConfigBase {
    public static final Instance INSTANCE = new Instance();
}
