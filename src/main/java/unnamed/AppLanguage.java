package unnamed;

/**
 * The app language choice. SYSTEM follows the device; the others force a locale by tag. Stored by
 * name, so renaming a constant orphans saved values.
 */
public enum AppLanguage {
    SYSTEM(null),
    ENGLISH("en"),
    PERSIAN("fa");

    /** BCP 47 language tag, or null for SYSTEM. */
    public final String tag;

    AppLanguage(String tag) {
        this.tag = tag;
    }
}
