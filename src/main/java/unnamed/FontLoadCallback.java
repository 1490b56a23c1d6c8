/*
 * Font retrieval callback with two modes fixed by the constructor. Kind 0 resumes a Callback2 with
 * the typeface or with an exception. Kind 1 applies a style to the typeface, stores it in a
 * FontHolder and forwards it to a TextAppearanceFontCallback. What target and holder mean depends
 * on kind, so each constructor sets all three fields together.
 */
package unnamed;

import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final int kind;
    public final Object target;
    public final Object holder;

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        switch (this.kind) {
            case 0:
                ((Callback2) this.target).resumeWith(typeface);
                return;
            default:
                FontHolder fontHolder = (FontHolder) this.holder;
                // Applies the holder's style before storing it, so the forwarded typeface is the
                // styled one.
                Typeface create = Typeface.create(typeface, fontHolder.style);
                fontHolder.typeface = create;
                fontHolder.loaded = true;
                ((TextAppearanceFontCallback) this.target).onFontRetrieved(create, false);
                return;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            // The exception message names the font and the numeric failure reason.
            case 0:
                ((Callback2) this.target).resumeWithException(new IllegalStateException("Unable to load font " + ((ResourceFont) this.holder) + " (reason=" + i + ")"));
                return;
            // loaded is set on failure too, so it marks that retrieval finished, not that it
            // succeeded.
            default:
                ((FontHolder) this.holder).loaded = true;
                ((TextAppearanceFontCallback) this.target).onFontRetrievalFailed(i);
                return;
        }
    }

    public FontLoadCallback(Callback2 callback2, ResourceFont resourceFont) {
        super();
        this.kind = 0;
        this.target = callback2;
        this.holder = resourceFont;
    }

    public FontLoadCallback(FontHolder fontHolder, TextAppearanceFontCallback spacerComposable) {
        super();
        this.kind = 1;
        this.holder = fontHolder;
        this.target = spacerComposable;
    }
}
