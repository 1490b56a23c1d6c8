/*
 * Records the outcome of each step of a data wipe as boolean flags plus two error strings, and
 * reports overall success. Every flag starts false and both errors start null, so a new result
 * reports failure until each step sets its flag. isSuccess requires every step flag except
 * mediaWipeCompleted, and requires overallError to be null. equals, hashCode and toString all use
 * the same thirteen fields, so equal results hash alike and print alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WipeResult {
    // Database wipe results
    public boolean databaseClosed;
    public boolean cachedKeyCleared;
    public boolean databaseFileDeleted;
    public boolean walFileDeleted;
    public boolean shmFileDeleted;
    public boolean journalFileDeleted;
    public boolean keystoreKeyDeleted;

    // SharedPreferences wipe results
    public boolean encryptedPrefsCleared;
    public boolean legacyPrefsCleared;

    // Media wipe results
    public boolean mediaWipeStarted;
    /**
     * mediaWipeStarted counts toward success but mediaWipeCompleted does not, so success is
     * reported once media removal has started, whether or not it has finished.
     */
    public boolean mediaWipeCompleted;

    // Error messages
    public String auxiliaryFilesError;
    public String overallError;

    public final boolean isSuccess() {
        // Every condition must hold: a single false flag or any overallError makes this false,
        // even when all the other steps succeeded.
        return databaseClosed
                && cachedKeyCleared
                && databaseFileDeleted
                && walFileDeleted
                && shmFileDeleted
                && journalFileDeleted
                && keystoreKeyDeleted
                && encryptedPrefsCleared
                && legacyPrefsCleared
                && mediaWipeStarted
                && overallError == null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for a null argument.
        if (!(o instanceof WipeResult)) {
            return false;
        }
        WipeResult other = (WipeResult) o;
        if (databaseClosed != other.databaseClosed) {
            return false;
        }
        if (cachedKeyCleared != other.cachedKeyCleared) {
            return false;
        }
        if (databaseFileDeleted != other.databaseFileDeleted) {
            return false;
        }
        if (walFileDeleted != other.walFileDeleted) {
            return false;
        }
        if (shmFileDeleted != other.shmFileDeleted) {
            return false;
        }
        if (journalFileDeleted != other.journalFileDeleted) {
            return false;
        }
        if (keystoreKeyDeleted != other.keystoreKeyDeleted) {
            return false;
        }
        if (encryptedPrefsCleared != other.encryptedPrefsCleared) {
            return false;
        }
        if (legacyPrefsCleared != other.legacyPrefsCleared) {
            return false;
        }
        if (mediaWipeStarted != other.mediaWipeStarted) {
            return false;
        }
        if (mediaWipeCompleted != other.mediaWipeCompleted) {
            return false;
        }
        if (!Intrinsics.areEqual(auxiliaryFilesError, other.auxiliaryFilesError)) {
            return false;
        }
        if (!Intrinsics.areEqual(overallError, other.overallError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares feeds the hash in declaration order, with 31 as the
        // multiplier at each step.
        int hash = CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(
                CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(
                        CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(CommonHelpers.hashBoolean(
                                CommonHelpers.hashBoolean(Boolean.hashCode(databaseClosed) * 31, 31, cachedKeyCleared),
                                31, databaseFileDeleted), 31, walFileDeleted), 31, shmFileDeleted), 31,
                        journalFileDeleted), 31, keystoreKeyDeleted), 31, encryptedPrefsCleared), 31,
                legacyPrefsCleared), 31, mediaWipeStarted), 31, mediaWipeCompleted);
        String auxiliaryFilesError = this.auxiliaryFilesError;
        // A null error string contributes 0, matching equals, which treats two null errors as
        // equal.
        int result = (hash + (auxiliaryFilesError == null ? 0 : auxiliaryFilesError.hashCode())) * 31;
        String overallError = this.overallError;
        return result + (overallError != null ? overallError.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; the last field and the closing parenthesis are
        // passed to TextHelpers.closeWith.
        return TextHelpers.closeWith(new StringBuilder("WipeResult(databaseClosed=").append(databaseClosed)
                .append(", cachedKeyCleared=").append(cachedKeyCleared)
                .append(", databaseFileDeleted=").append(databaseFileDeleted)
                .append(", walFileDeleted=").append(walFileDeleted)
                .append(", shmFileDeleted=").append(shmFileDeleted)
                .append(", journalFileDeleted=").append(journalFileDeleted)
                .append(", keystoreKeyDeleted=").append(keystoreKeyDeleted)
                .append(", encryptedPrefsCleared=").append(encryptedPrefsCleared)
                .append(", legacyPrefsCleared=").append(legacyPrefsCleared)
                .append(", mediaWipeStarted=").append(mediaWipeStarted)
                .append(", mediaWipeCompleted=").append(mediaWipeCompleted)
                .append(", auxiliaryFilesError=").append(auxiliaryFilesError)
                .append(", overallError="), overallError, ")");
    }
}
