/*
 * Static helpers sit on one class: 15-bit field packing, a per-name cache of encrypted
 * preferences, ViewModelProvider construction with owner defaults, a per-view store remembered in
 * a composition, and a straight-line Path. Instances, told apart by the type field, send their
 * change, slot and event records to one lazily built FragmentStats that they all share. The
 * preferences cache lives in TinkEncryptedPreferences.instances and the view cache in
 * ViewRecomposerStore.cache. Repeat calls with the same name or the same live view get the same
 * object back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.graphics.Insets;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CompositionHelper implements CoroutineContext.Key, ChangeRecorder, SlotRecorder, MetricRecorder {
    public static CompositionHelper instance;
    /**
     * Selects toString's label: 0 yields "ReusedSlotId"; the no-argument constructor sets 25.
     */
    public final int type;

    public CompositionHelper(int i) {
        this.type = i;
    }

    public static final SideInsets createMetric(int i, String str) {
        WeakHashMap weakHashMap = ViewRecomposerStore.cache;
        return new SideInsets(i, str);
    }

    // reads the i-th 15-bit field of a packed value
    public static final int extractSlot(int i, long j) {
        int defaultSlot = SlotPacking.DEFAULT;
        // Shifts right by 15 bits per index and masks with 32767 (0x7FFF); e.g. i=2 takes bits
        // 30..44, the same field that packFourShorts fills from its third argument.
        return ((int) (j >> (i * 15))) & 32767;
    }

    public static final KeyedSlot createKeyed(int i, String str) {
        WeakHashMap weakHashMap = ViewRecomposerStore.cache;
        Insets defaultKeyHolder = Insets.NONE;
        return new KeyedSlot(NavHierarchyKt.toInsetsValues(defaultKeyHolder), str);
    }

    /**
     * Returns the one TinkEncryptedPreferences for a name, creating it on first request; by
     * default the alias is name + "_master_key" and the keyset name is name + "_keyset", e.g.
     * "auth" gives "auth_master_key" and "auth_keyset".
     */
    public static TinkEncryptedPreferences getOrCreateMasterKey(Context context, String str) {
        ConcurrentHashMap concurrentHashMap = TinkEncryptedPreferences.instances;
        String masterKeyAlias = str.concat("_master_key");
        RuntimeChecks.checkParameter(context, "context");
        RuntimeChecks.checkParameter(masterKeyAlias, "masterKeyAlias");
        // Fast path: a cached instance is returned without reading SharedPreferences.
        TinkEncryptedPreferences tinkEncryptedPreferences = (TinkEncryptedPreferences) TinkEncryptedPreferences.instances.get(str);
        if (tinkEncryptedPreferences == null) {
            // The application context is stored rather than the caller's, since the instance
            // outlives this call in the shared map.
            Context applicationContext = context.getApplicationContext();
            RuntimeChecks.checkNotNull(applicationContext);
            String str2 = str.concat("_keyset");
            ContactMessagePair keyNames;
            // persisted overrides win over the default alias and keyset names
            try {
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("noghteha_tink_alias_overrides", 0);
                String string = sharedPreferences.getString(str.concat(":alias"), null);
                String string2 = sharedPreferences.getString(str.concat(":keyset"), null);
                // Both overrides must be present and non-empty; if only one is set, both defaults
                // are used, so alias and keyset never come from different sources.
                if (string != null && string.length() != 0 && string2 != null && string2.length() != 0) {
                    keyNames = new ContactMessagePair(string, string2);
                } else {
                    keyNames = new ContactMessagePair(masterKeyAlias, str2);
                }
            } catch (Exception e) {
                // A failure while reading the overrides falls back to the default names instead of
                // propagating, so creation still proceeds.
                RuntimeChecks.checkParameter("Could not read persisted key names: " + e.getMessage(), "msg");
                keyNames = new ContactMessagePair(masterKeyAlias, str2);
            }
            String alias = (String) keyNames.alias;
            String keyset = (String) keyNames.keyset;
            tinkEncryptedPreferences = new TinkEncryptedPreferences(applicationContext, str, alias, keyset);
            // Two threads may build instances at the same time; putIfAbsent keeps the first one
            // stored, and the later caller adopts it, so every caller for a name gets the same
            // object.
            TinkEncryptedPreferences tinkEncryptedPreferences2 = (TinkEncryptedPreferences) TinkEncryptedPreferences.instances.putIfAbsent(str, tinkEncryptedPreferences);
            if (tinkEncryptedPreferences2 != null) {
                tinkEncryptedPreferences = tinkEncryptedPreferences2;
            }
        }
        return tinkEncryptedPreferences;
    }

    /**
     * When bit 1 of i (value 2) is set, the factory argument is replaced by the owner's default
     * factory, or by NewInstanceFactory if the owner has none. Creation extras come from the owner
     * when it provides defaults, and are CreationExtras.Empty otherwise.
     */
    public static ViewModelProvider getViewModelProvider(ViewModelStoreOwner storeOwner, ViewModelProvider.Factory factoryProvider, int i) {
        CreationExtras extras;
        if ((i & 2) != 0) {
            RuntimeChecks.checkParameter(storeOwner, "owner");
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                factoryProvider = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
            } else {
                factoryProvider = ViewModelProvider.NewInstanceFactory.Companion.getInstance();
            }
        }
        RuntimeChecks.checkParameter(storeOwner, "owner");
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        ViewModelProvider.Factory factoryProvider2 = factoryProvider;
        RuntimeChecks.checkParameter(storeOwner, "owner");
        RuntimeChecks.checkParameter(factoryProvider2, "factory");
        RuntimeChecks.checkParameter(extras, "extras");
        return new ViewModelProvider(storeOwner.getViewModelStore(), factoryProvider2, extras);
    }

    /**
     * Reads LocalView and fetches or creates its ViewRecomposerStore. It then remembers an effect
     * callback keyed on both store and view, so the callback is rebuilt only when either of them
     * changes.
     */
    public static ViewRecomposerStore getViewRecomposer(Composer composer) {
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        WeakHashMap weakHashMap = ViewRecomposerStore.cache;
        ViewRecomposerStore store;
        // one store per view, held weakly
        synchronized (weakHashMap) {
            // Lookup and insert run as one step under the map's monitor because WeakHashMap is not
            // synchronized; done separately, two threads could create two stores for one view.
            Object cached = weakHashMap.get(view);
            if (cached == null) {
                cached = new ViewRecomposerStore(view);
                weakHashMap.put(view, cached);
            }
            store = (ViewRecomposerStore) cached;
        }
        // The bitwise | makes both changed() calls run every time, so the composer sees both
        // comparisons on each recomposition.
        boolean changed = composer.changed(store) | composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        // ComposerConstants.EMPTY marks a slot that was never filled, so the first composition
        // always builds the callback.
        if (changed || rememberedValue == ComposerConstants.EMPTY) {
            rememberedValue = new AnimationStop(28, store, view);
            composer.updateRememberedValue(rememberedValue);
        }
        ByteArrays.bindEffect(store, (Function1) rememberedValue, composer);
        return store;
    }

    public static Path createLine(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    // four 15-bit fields, top bit always set
    public static long packFourShorts(int i, int i2, int i3, int i4) {
        // Each argument is masked to 15 bits before shifting, so a value that is too large loses
        // its high bits instead of spilling into the next field; e.g. (1,2,3,4) gives 1 | 2<<15 |
        // 3<<30 | 4<<45 plus bit 63, a negative long.
        return (i & 32767) | (((long) (i2 & 32767)) << 15) | (((long) (i3 & 32767)) << 30) | (((long) (i4 & 32767)) << 45) | Long.MIN_VALUE;
    }

    /**
     * Records an event id with two ints and an extra string; the flag passed to record is always
     * false here.
     */
    public void recordEvent(int i, int i2, String str, String str2) {
        RuntimeChecks.checkParameter(str, "id");
        getInstance().record(str, i, i2, false, str2);
    }

    /**
     * This lazily creates the shared FragmentStats, checking again inside the lock on this class.
     */
    public FragmentStats getInstance() {
        FragmentStats fragmentStats = FragmentStats.shared;
        if (fragmentStats == null) {
            synchronized (CompositionHelper.class) {
                fragmentStats = FragmentStats.shared;
                if (fragmentStats == null) {
                    fragmentStats = new FragmentStats();
                    FragmentStats.shared = fragmentStats;
                }
            }
        }
        return fragmentStats;
    }

    /**
     * Reports no sensitive content for any input.
     */
    public boolean isSensitive(CharSequence charSequence) {
        return false;
    }

    public void recordChange(int i, int i2, String str) {
        // The flag is true when the first value is not below the second; e.g. (5,3) and (4,4) give
        // true, while (2,7) gives false.
        getInstance().record(str, i, i2, i >= i2, null);
    }

    public void recordSlot(int i, String str) {
        RuntimeChecks.checkParameter(str, "id");
        // A slot record runs from 0 to i and has no extra string.
        getInstance().record(str, 0, i, false, null);
    }

    @Override // java.lang.Object
    public String toString() {
        switch (type) {
            case 0:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    public CompositionHelper(String str, int i) {
        this.type = i;
    }

    /**
     * Default instances use type 25, which toString renders with Object's default text.
     */
    public CompositionHelper() {
        this.type = 25;
        Collections.emptyList();
        Collections.emptyList();
    }
}
