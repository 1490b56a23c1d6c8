/*
 * Carries the outcome of a runtime integrity check: signature validity and hash, a debuggable
 * flag, a compromised flag, risk level, recommendation strings and root status. toReportString
 * renders a multi-line text summary, while equals, hashCode and toString cover all seven fields.
 * riskLevel, recommendations and rootStatus are dereferenced without null checks, so they must be
 * non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class IntegrityReport {
    public final boolean signatureValid;
    public final String signatureHash;
    public final boolean isDebuggable;
    public final boolean integrityCompromised;
    public final RiskLevel riskLevel;
    /**
     * Raw list whose elements toReportString casts to String, so any other element type throws
     * ClassCastException; the caller's list is stored as given.
     */
    public final ArrayList recommendations;
    public final RootStatus rootStatus;

    public IntegrityReport(
            boolean signatureValid,
            String signatureHash,
            boolean isDebuggable,
            boolean integrityCompromised,
            RiskLevel riskLevel,
            ArrayList recommendations,
            RootStatus rootStatus
    ) {

        this.signatureValid = signatureValid;
        this.signatureHash = signatureHash;
        this.isDebuggable = isDebuggable;
        this.integrityCompromised = integrityCompromised;
        this.riskLevel = riskLevel;
        this.recommendations = recommendations;
        this.rootStatus = rootStatus;
    }

    public final String toReportString() {
        StringBuilder sb = new StringBuilder();
        sb.append("=== Runtime Integrity Report ===\n");
        sb.append("Risk Level: " + riskLevel).append('\n');
        sb.append("Signature Valid: " + signatureValid).append('\n');
        // Shows at most the first 16 characters of the hash, via StringUtil.take, followed by
        // three dots; a null hash prints as null followed by the dots.
        sb.append("Signature Hash: " + (signatureHash != null ? StringUtil.take(16, signatureHash) : null) + "...").append('\n');
        sb.append("Debuggable Build: " + isDebuggable).append('\n');
        // Reports root status as a short phrase, then only the number of indicators; that line is
        // omitted when the list is empty, and the indicators themselves are not printed.
        sb.append("Root Status: " + (rootStatus.isLikelyRooted ? "Likely rooted" : "Not detected")).append('\n');
        if (!rootStatus.indicators.isEmpty()) {
            sb.append("Root Indicators: " + rootStatus.indicators.size() + " found").append('\n');
        }
        // Each recommendation becomes its own indented dash line; the heading is left out when
        // there are none.
        if (!recommendations.isEmpty()) {
            sb.append("Recommendations:\n");
            Iterator iterator = recommendations.iterator();
            while (iterator.hasNext()) {
                sb.append("  - " + (String) iterator.next()).append('\n');
            }
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntegrityReport)) {
            return false;
        }
        IntegrityReport other = (IntegrityReport) o;
        if (signatureValid != other.signatureValid) {
            return false;
        }
        if (!Intrinsics.areEqual(signatureHash, other.signatureHash)) {
            return false;
        }
        if (isDebuggable != other.isDebuggable) {
            return false;
        }
        if (integrityCompromised != other.integrityCompromised) {
            return false;
        }
        // riskLevel is compared by identity, while recommendations are compared element by element
        // in order and rootStatus through its own equals.
        if (riskLevel != other.riskLevel) {
            return false;
        }
        if (!recommendations.equals(other.recommendations)) {
            return false;
        }
        if (!rootStatus.equals(other.rootStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes fields in declaration order, multiplying the running value by 31 before each next
        // field; a null signatureHash contributes 0.
        int result = Boolean.hashCode(signatureValid) * 31;
        int mixed = BooleanHashing.combine(BooleanHashing.combine((result + (signatureHash == null ? 0 : signatureHash.hashCode())) * 31, 31, isDebuggable), 31, integrityCompromised);
        int withRisk = (riskLevel.hashCode() + mixed) * 31;
        int withRecommendations = (recommendations.hashCode() + withRisk) * 31;
        return rootStatus.hashCode() + withRecommendations;
    }

    @Override
    public final String toString() {
        return "IntegrityReport(signatureValid=" + signatureValid + ", signatureHash=" + signatureHash + ", isDebuggable=" + isDebuggable
                + ", integrityCompromised=" + integrityCompromised + ", riskLevel=" + riskLevel + ", recommendations=" + recommendations + ", rootStatus=" + rootStatus
                + ")";
    }
}
