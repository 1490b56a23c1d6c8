package unnamed;

import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;

/**
 * Builds the ContentInfoCompat that ActionDispatcher3.commitContent hands to the view: the
 * platform ContentInfo builder on API 31 and above (PlatformContentBuilder), a plain field
 * holder below (LegacyContentBuilder).
 */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
