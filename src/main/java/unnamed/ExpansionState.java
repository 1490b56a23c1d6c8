/*
 * Three expansion states: hidden, fully expanded, or partially expanded.
 */
package unnamed;

public enum ExpansionState {
    Hidden,
    Expanded,
    PartiallyExpanded
}
