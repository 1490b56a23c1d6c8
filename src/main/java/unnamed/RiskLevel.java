package unnamed;

/**
 * Overall verdict of the integrity check: LOW for a verified release build, MEDIUM for any
 * debuggable build, CRITICAL for a release build whose signature did not verify.
 */
public enum RiskLevel {
    LOW,
    MEDIUM,
    CRITICAL
}
