/*
 * Builds a ContentInfoCompat on API 31 and later by passing each setter straight to a platform
 * ContentInfo.Builder made from the clip and source, then wrapping the platform result in build().
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import androidx.annotation.RequiresApi;
import androidx.core.view.ContentInfoCompat;

/** The API 31+ content builder: the platform ContentInfo.Builder, wrapped as ContentInfoCompat. */
@RequiresApi(31)
public final class PlatformContentBuilder implements ContentBuilder {
    public final ContentInfo.Builder builder;

    /**
     * Clip and source are fixed here; only the link URI and extras can be set afterwards.
     */
    public PlatformContentBuilder(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(builder.build());
    }
}
