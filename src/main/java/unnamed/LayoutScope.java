/*
 * Joins five interfaces into one type and adds no members of its own.
 */
package unnamed;

public interface LayoutScope extends Lambda2, Lambda3, ComposableContent, ContentBlock, ContentBuilder {
}
