/*
 * One Function1 with two bodies, chosen by the kind that each constructor fixes. With kind 1 it
 * acts as a WebView factory: given a Context it creates the view and publishes it through the
 * state field. Below API 33 it then re-applies the app locale. After that it restricts the
 * settings, attaches the clients and a script bridge, and loads a bundled HTML page. With kind 0
 * it fills a LazyColumn with a header item, then a titled section for each non-empty source, with
 * one row per entry.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torrara.noghteha.ui.GeohashPickerActivity;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenContentLambda2 implements Function1 {
    public final int kind;
    /**
     * Holds the activity for kind 1 and the history set for kind 0.
     */
    public final Object context;
    /**
     * In kind 0 this holds a state that is passed to the header and row builders, not a WebView.
     */
    public final MutableState webViewHolder;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Kind 0: arg1 keeps the item source, arg2 the theme, arg3 the color pair and arg4 the map.
     */
    public ScreenContentLambda2(ReadOnlySet colorHistorySet, ItemCollectionSource onColorSelected, AppTheme onSaveColor, ColorPair onSearch, MutableState cancellable, ExtendedMap body) {
        kind = 0;
        this.context = colorHistorySet;
        this.arg1 = onColorSelected;
        this.arg2 = onSaveColor;
        this.arg3 = onSearch;
        this.webViewHolder = cancellable;
        this.arg4 = body;
    }

    /**
     * Kind 1: arg1 keeps the result holder, arg2 and arg3 the two callbacks, and arg4 the second
     * state.
     */
    public ScreenContentLambda2(GeohashPickerActivity activity, MutableState webViewHolder, ResultHolder bridgeState, OffsetRect onSelected, OffsetRect onError, MutableState isWebLoaded) {
        kind = 1;
        this.context = activity;
        this.webViewHolder = webViewHolder;
        this.arg1 = bridgeState;
        this.arg2 = onSelected;
        this.arg3 = onError;
        this.arg4 = isWebLoaded;
    }

    @Override
    public final Object invoke(Object o) {
        // Any kind other than 1, not just 0, runs the list branch.
        switch (kind) {
            case 1: {
                Context context = (Context) o;
                Intrinsics.checkNotNullParameter(context, "context");
                WebView webView = new WebView(context);
                // The view is published before its settings are applied and its page is loaded, so
                // readers of the state can see a view that is still being set up.
                this.webViewHolder.setValue(webView);
                LocaleHelper localeHelper = LocaleHelper.INSTANCE;
                GeohashPickerActivity activity = (GeohashPickerActivity) this.context;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // creating the WebView may reset the app locale, so it is applied again
                if (Build.VERSION.SDK_INT < 33) {
                    LocaleHelper.loadLanguage(activity);
                    // With SYSTEM chosen nothing is forced, and the device locale stays.
                    if (LocaleHelper.currentLanguage != AppLanguage.SYSTEM) {
                        try {
                            Resources resources = activity.getResources();
                            LocaleList locales = new LocaleList(LocaleHelper.localeFor(LocaleHelper.currentLanguage));
                            // The configuration is updated only when the locales differ.
                            if (!Intrinsics.areEqual(resources.getConfiguration().getLocales(), locales)) {
                                Configuration configuration = new Configuration(resources.getConfiguration());
                                configuration.setLocales(locales);
                                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                            }
                        } catch (Exception e) {
                            // A failure is only logged; the WebView is still configured and
                            // returned.
                            LogUtils.logMessage("Failed to re-apply locale after WebView creation: ", e.getMessage(), "msg");
                        }
                    }
                }
                // Touches are dropped while another visible window covers the view.
                webView.setFilterTouchesWhenObscured(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowContentAccess(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setGeolocationEnabled(false);
                webView.getSettings().setDatabaseEnabled(false);
                webView.getSettings().setSaveFormData(false);
                webView.getSettings().setSavePassword(false);
                // A page from a secure origin cannot load http subresources.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                webView.getSettings().setUserAgentString("NoghtehaMap/1.0");
                webView.setWebChromeClient(new ChromeClient());
                webView.setWebViewClient(new WebClient((ResultHolder) this.arg1, webView, (OffsetRect) this.arg2, (OffsetRect) this.arg3));
                // Page script reaches the bridge as the global Android object, and only its
                // @JavascriptInterface methods can be called.
                webView.addJavascriptInterface(new JsBridge(activity, (MutableState) this.arg4), "Android");
                // Loading starts last, so the clients and the bridge are in place for the first
                // page events.
                webView.loadUrl("file:///android_asset/geohash_picker.html");
                return webView;
            }
            default: {
                LazyListScope lazyColumn = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                AppTheme onItemClick = (AppTheme) this.arg2;
                ColorPair colors = (ColorPair) this.arg3;
                MutableState webViewHolder = this.webViewHolder;

                // The header item is added even when both sources are empty.
                LazyListScope.cur(lazyColumn, null, new ComposableBlock(-429713817, new ItemHeaderTag(onItemClick, colors, webViewHolder), true), 3);
                Collection colorHistory = (ReadOnlySet) this.context;
                if (!colorHistory.isEmpty()) {
                    LazyListScope.cur(lazyColumn, null, new ComposableBlock(33486786, new LogItem(onItemClick, 8), true), 3);
                    // One list backs the count, key, content type and row factories, so index i
                    // names the same entry in each.
                    List flatRecentColors = CollectionsKt.D(colorHistory);
                    SwitchFunction3 itemKey = new SwitchFunction3(7);
                    lazyColumn.max(flatRecentColors.size(), new ItemKeyFactory(21, itemKey, flatRecentColors), new ItemContentFactory(0, flatRecentColors), new ComposableBlock(-632812321, new ItemBuilder(flatRecentColors, onItemClick, colors, webViewHolder), true));
                }
                ItemCollectionSource background = (ItemCollectionSource) this.arg1;
                // The second section, like the first, appears only when its source has entries.
                if (!background.isEmpty()) {
                    LazyListScope.cur(lazyColumn, null, new ComposableBlock(1076884537, new LogItem(onItemClick, 9), true), 3);
                    SwitchFunction3 itemKey2 = new SwitchFunction3(8);
                    // The size comes from a cast to ChatMessageList, so this source must be one at
                    // run time or a ClassCastException follows.
                    lazyColumn.max(((ChatMessageList) background).getSize(), new ItemKeyFactory(22, itemKey2, background), new ItemContentFactory(1, background), new ComposableBlock(-632812321, new ItemBuilder2(background, (ExtendedMap) this.arg4, onItemClick, colors, webViewHolder), true));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
