/*
 * Two shared rp presets, each made of a fixed int, a RunKey content and false.
 */
package unnamed;

public abstract class ParameterPresets {
    public static final rp onParameters = new rp(-1569066532, RunKey.firstContent, false);
    public static final rp isParameters = new rp(-1458460653, RunKey.secondContent, false);
}
