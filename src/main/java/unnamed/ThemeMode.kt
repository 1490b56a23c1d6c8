package unnamed

/**
 * The user's theme choice. Stored by name under "theme_preference", so renaming a constant
 * orphans saved values.
 */
enum class ThemeMode {
    System,
    Light,
    Dark,
}
