/*
 * Abstract subtype of EntryFactory that declares no members of its own.
 */
package unnamed;

public abstract class BaseEntryFactory extends EntryFactory {
}
