/*
 * Continuation object for SettingsSaver.save: its fields are slots for the values save keeps
 * between suspension points, and invokeSuspend resumes save with this object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSaveContinuation extends ContinuationImpl {
    public SettingsSaver owner;
    public List list;
    public SettingsValue firstValue;
    public SettingsValue secondValue;
    public SettingsWriter writer;
    public SettingsEntry entry;
    public int index;
    public int count;
    public boolean flag;
    public Object result;
    public int label;
    public final SettingsSaver receiver;

    public SettingsSaveContinuation(SettingsSaver receiver, ContinuationImpl ct) {
        super(ct);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object resumeWithResult) {
        this.result = resumeWithResult;
        // The resume result is stored and the sign bit of label is set before save is re-entered
        // with this continuation; the other arguments are null, zero or false.
        this.label |= Integer.MIN_VALUE;
        return SettingsSaver.save(this.receiver, null, 0, 0, false, null, null, null, this);
    }
}
