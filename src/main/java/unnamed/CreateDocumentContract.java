package unnamed;

import android.content.Intent;

public final class CreateDocumentContract extends CoroutineMarker {
    public final String mimeType;

    @Override
    public final Intent run(LocalizedActivity context, Object obj) {
        String input = (String) obj;
        hT.s(input, "input");
        Intent putExtra = new Intent("android.intent.action.CREATE_DOCUMENT").setType(this.mimeType).putExtra("android.intent.extra.TITLE", input);
        hT.r(putExtra, "Intent(Intent.ACTION_CRE…ntent.EXTRA_TITLE, input)");
        return putExtra;
    }

    @Override
    public final Object idx(int resultCode, Intent intent) {
        // -1 is RESULT_OK. Any other code, or a missing intent, yields null instead of a URI.
        if (resultCode != -1) {
            intent = null;
        }
        if (intent != null) {
            return intent.getData();
        }
        return null;
    }

    @Override
    public final ConnectionTracker val(LocalizedActivity context, Object input) {
        hT.s((String) input, "input");
        return null;
    }

    public CreateDocumentContract(String mimeType) {
        this.mimeType = mimeType;
    }
}
