/*
 * Activity-result contract that opens the system create-document screen with a fixed MIME type and
 * the given title. It returns the chosen document Uri, or null when the user cancels or no intent
 * comes back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;

public final class CreateDocumentContract extends ActivityResultContract {
    public final String mimeType;

    @Override
    public final Intent createIntent(Context context, Object obj) {
        String input = (String) obj;
        hT.s(input, "input");
        Intent putExtra = new Intent("android.intent.action.CREATE_DOCUMENT").setType(this.mimeType).putExtra("android.intent.extra.TITLE", input);
        hT.r(putExtra, "Intent(Intent.ACTION_CRE…ntent.EXTRA_TITLE, input)");
        return putExtra;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so any other code, such as a cancel, drops the intent and null
        // is returned.
        if (resultCode != -1) {
            intent = null;
        }
        if (intent != null) {
            return intent.getData();
        }
        return null;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        hT.s((String) input, "input");
        // Returning null means no result is supplied without launching, so the picker always
        // opens.
        return null;
    }

    public CreateDocumentContract(String mimeType) {
        this.mimeType = mimeType;
    }
}
