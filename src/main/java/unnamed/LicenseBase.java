/*
 * Abstract base that declares e8 and adds no members of its own.
 */
package unnamed;

public abstract class LicenseBase implements e8 {
}
