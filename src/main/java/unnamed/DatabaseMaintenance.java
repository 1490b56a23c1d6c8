/*
 * Runs work on a database as it is opened, chosen by kind: kind 0 deletes work-spec rows in states
 * 2, 3 or 5 that have passed a cutoff measured with a Clock, kind 1 tunes, checks and if needed
 * deletes the encrypted message database, and any other kind passes the database to a
 * caller-supplied function. Room calls onOpen, which forwards to apply, so calling apply directly
 * has the same effect. The owner field carries what the chosen branch needs, and its runtime type
 * must match the kind or the cast in apply throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.work.Clock;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torrara.noghteha.db.NoghtehaDatabase;

import kotlin.jvm.functions.Function1;

public final class DatabaseMaintenance extends RoomDatabase.Callback
{
    public final int kind;
    /**
     * Clock for kind 0, Context for kind 1, a Function1 taking the database for any other kind.
     */
    public final Object owner;

    /**
     * Pairs a kind with its owner without checking that the two match; a mismatch only surfaces
     * when apply casts owner.
     */
    public DatabaseMaintenance(int i, Object obj)
    {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Fixes kind 0, so apply runs the work-spec pruning against this clock.
     */
    public DatabaseMaintenance(Clock clock)
    {
        this.kind = 0;
        NullChecks.checkParameter(clock, "clock");
        this.owner = clock;
    }

    // The maintenance pass the message database runs each time it is opened.
    public DatabaseMaintenance(Context context)
    {
        this(1, context);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db)
    {
        apply(db);
    }

    public final void apply(SupportSQLiteDatabase db)
    {
        switch (this.kind)
        {
            case 0:
            {
                Object obj = this.owner;
                NullChecks.checkParameter(db, "db");
                // The delete runs inside a transaction that is marked successful only if execSQL
                // returns; endTransaction in finally then commits or rolls back.
                db.beginTransaction();
                try {
                    ((Clock) obj).getClass();
                    StringBuilder sb = new StringBuilder("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < ");
                    long currentTimeMillis = ((Clock) obj).currentTimeMillis();
                    // The cutoff is now minus the configured retention; with now at 1,000,000 ms
                    // and a retention of 600,000 ms, rows whose enqueue time plus their own
                    // retention is below 400,000 qualify.
                    sb.append(currentTimeMillis - RetentionConfig.minimumRetentionDuration);
                    // A row is kept while any dependency names it as prerequisite of a work spec
                    // not itself in states 2, 3 or 5, so prerequisites of pending work survive.
                    sb.append(" AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                    final String sql = sb.toString();
                    db.execSQL(sql);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
            }
            case 1:
            {
                Context context = (Context) this.owner;
                NullChecks.checkParameter(db, "db");
                try {
                    // Caps the kept journal at 5,242,880 bytes (5 × 1024 × 1024); a failure is
                    // caught so opening still goes on.
                    db.execSQL("PRAGMA journal_size_limit = 5242880");
                } catch (Exception e) {
                    MessageText.checkedConcat("Failed to set PRAGMA options: ", e.getMessage(), "msg");
                }
                SharedPreferences sharedPreferences = null;
                try {
                    SharedPreferences maintenancePrefs = context.getSharedPreferences("db_maintenance", 0);
                    // The full VACUUM is launched in the background only while the
                    // auto_vacuum_full_applied flag is false, and the job gets the same
                    // preferences object.
                    if (!maintenancePrefs.getBoolean("auto_vacuum_full_applied", false)) {
                        Launcher.launch(NoghtehaDatabase.scope, null, null, new VacuumJob(maintenancePrefs, null), 3);
                    }
                } catch (Exception e) {
                    MessageText.checkedConcat("Failed to schedule background VACUUM: ", e.getMessage(), "msg");
                }
                try {
                    // Prefs are read again so the integrity logic still runs when the VACUUM block
                    // failed; if this read throws too, sharedPreferences stays null and the check
                    // runs on every open.
                    sharedPreferences = context.getSharedPreferences("db_maintenance", 0);
                } catch (Exception e) {
                    MessageText.checkedConcat("Failed to read maintenance prefs: ", e.getMessage(), "msg");
                }
                boolean alreadyChecked = false;
                // The check is skipped only when version 71 is already stored; a missing key reads
                // as -1 and forces it.
                if (sharedPreferences != null && sharedPreferences.getInt("integrity_checked_version", -1) == 71) {
                    alreadyChecked = true;
                }
                int integrityIssues = 0;
                if (!alreadyChecked) {
                    final String str = "Database integrity check failed: ";
                    try {
                        Cursor cursor = db.query("PRAGMA cipher_integrity_check");
                        try {
                            if (cursor.moveToFirst()) {
                                final String result = cursor.getString(0);
                                if (!NullChecks.equal(result, "ok")) {
                                    integrityIssues = 1;
                                    NullChecks.checkParameter(str + result, "msg");
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // Falls back to the plain integrity check when the cipher check throws.
                        try {
                            Cursor cursor = db.query("PRAGMA integrity_check");
                            try {
                                if (cursor.moveToFirst()) {
                                    final String result2 = cursor.getString(0);
                                    if (!NullChecks.equal(result2, "ok")) {
                                        integrityIssues++;
                                        NullChecks.checkParameter(str + result2, "msg");
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        } catch (Exception e2) {
                            // An error from the fallback check also counts as an issue, so a
                            // database that cannot be checked at all is treated as corrupt.
                            integrityIssues = integrityIssues + 1;
                            MessageText.checkedConcat("Integrity check error: ", e2.getMessage(), "msg");
                        }
                    }
                }
                if (integrityIssues <= 0) {
                    // Version 71 is written only after a check actually ran and passed, so a
                    // skipped or failed check never marks the database as verified; apply writes
                    // asynchronously.
                    if (!alreadyChecked && sharedPreferences != null) {
                        try {
                            SharedPreferences.Editor updated = null;
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            if (editor != null) {
                                updated = editor.putInt("integrity_checked_version", 71);
                            }
                            if (updated != null) {
                                updated.apply();
                            }
                        } catch (Exception e) {
                            MessageText.checkedConcat("Failed to record integrity check version: ", e.getMessage(), "msg");
                        }
                    }
                    // Reached on every healthy open, including when the check was skipped.
                    NoghtehaDatabase.cachedCount = 0;
                    return;
                } else {
                    MessageFormatting.checkedConcat("Database integrity check failed with ", integrityIssues, " issues - database may be corrupt", "msg");
                    // The cached instance is cleared before the file is deleted, and the exception
                    // makes this open fail instead of going on with a corrupt file.
                    NoghtehaDatabase.instance = null;
                    context.deleteDatabase("noghteha_encrypted.db");
                    throw new IllegalStateException("Database corruption detected - deleted for recovery");
                }
            }
            default:
                // Any kind besides 0 and 1 lands here, and owner must then be a Function1 that
                // accepts the database.
                NullChecks.checkParameter(db, "db");
                ((Function1) this.owner).invoke(db);
                return;
        }
    }
}
