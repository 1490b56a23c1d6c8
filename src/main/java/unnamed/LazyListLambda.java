/*
 * One-argument callback whose kind picks the job. Kind 0 fills a settings LazyColumn with keyed
 * items from header to footer. Kind 1 acts on a Boolean for a file path held in state, either
 * launching a DownscaleSaveCoroutine or passing the file to Ex0.c, then clears the path. Kind 2
 * fills a relay LazyColumn according to a RelayStatus. Any other kind hands a back-stack entry and
 * the run of entries up to it to ka0.b. The two constructors put the same arguments into different
 * fields, so each branch depends on which constructor built it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class LazyListLambda implements Function1 {
    public final int kind;
    public final Object context;
    public final Object scope;
    public final Object state;
    public final Object onAction;
    public final Object path;

    /**
     * Fixes kind 1. context holds the CoroutineScope, scope holds the Context, and path holds the
     * String. invoke reads them back with the same mapping.
     */
    public LazyListLambda(CoroutineScope coroutineScope, MutableState mutableState, Context context, Function1 function1, String str) {
        this.kind = 1;
        this.context = coroutineScope;
        this.state = mutableState;
        this.scope = context;
        this.onAction = function1;
        this.path = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // All five fields are read into locals once, and each branch casts only the ones it uses.
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.onAction;
        Object obj3 = this.state;
        Object obj4 = this.scope;
        Object obj5 = this.context;
        Object obj6 = this.path;
        switch (this.kind) {
            case 0:
                // Kind 0, built with the general constructor: path is the header text, context the
                // co theme, scope the Context, state the jF holder, and onAction the footer's
                // Function0.
                wX listScope = (wX) obj;
                hT.s(listScope, "$this$LazyColumn");
                String str = (String) obj6;
                co appTheme = (co) obj5;
                HeaderContent headerContent = new HeaderContent(str, appTheme);
                // Each item gets a string key and content wrapped in an rp with its own integer
                // and true. The trailing 2 goes to wX.cur unchanged.
                wX.cur(listScope, "header", new rp(-1232631446, headerContent, true), 2);
                wX.cur(listScope, "feature_offline", SettingsSingletons.b, 2);
                wX.cur(listScope, "feature_geohash", SettingsSingletons.c, 2);
                wX.cur(listScope, "feature_encryption", SettingsSingletons.d, 2);
                Context context = (Context) obj4;
                SectionContent appearanceContent = new SectionContent(0, context);
                wX.cur(listScope, "appearance_section", new rp(-1258193756, appearanceContent, true), 2);
                jF holder = (jF) obj3;
                SettingsSectionContent powContent = new SettingsSectionContent(context, appTheme, holder, 0);
                wX.cur(listScope, "pow_section", new rp(-1411966811, powContent, true), 2);
                wX.cur(listScope, "warning_section", SettingsSingletons.j, 2);
                Function0 valueSupplier = (Function0) obj2;
                SectionContent footerContent = new SectionContent(1, valueSupplier);
                wX.cur(listScope, "footer", new rp(-1719512921, footerContent, true), 2);
                return unit;
            case 1:
                // Kind 1: the Boolean decides whether the path held in state is processed or
                // dropped.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableState mutableState = (MutableState) obj3;
                String str2 = (String) mutableState.getValue();
                // Processes only when the argument is true, a path is set and wE0.impl returns
                // false for it. Otherwise any path present has its file passed to Ex0.c.
                if (booleanValue && str2 != null && !wE0.impl(str2)) {
                    CoroutineDispatcher coroutineContext = wA.b;
                    CoroutineDispatcher dispatcher = ky.f;
                    Function1 function1 = (Function1) obj2;
                    String str3 = (String) obj6;
                    Context context2 = (Context) obj4;
                    DownscaleSaveCoroutine function2 = new DownscaleSaveCoroutine(null, function1, context2, str2, str3);
                    // The path and the other captures go into the coroutine as arguments, so
                    // clearing the state right after does not change what it uses.
                    IU.buf((CoroutineScope) obj5, dispatcher, null, function2, 2);
                } else if (str2 != null) {
                    // Any Throwable from Ex0.c goes to bX.g instead of propagating, so the state
                    // is still cleared below.
                    try {
                        Ex0.c(new File(str2));
                    } catch (Throwable th) {
                        bX.g(th);
                    }
                }
                // Runs on every path. A later call with no new path then reaches neither branch
                // and only clears again.
                mutableState.setValue(null);
                return unit;
            case 2:
                // Kind 2: path is the RelayStatus state, context the NotesViewModel, scope a
                // Boolean state, state the list state, and onAction a nullable String state.
                wX listScope2 = (wX) obj;
                hT.s(listScope2, "$this$LazyColumn");
                MutableState mutableState2 = (MutableState) obj6;
                // NO_RELAYS shows one item built from the view model. LOADING with the Boolean
                // false shows RelayListSingletons.d. Any other status, or LOADING with the Boolean
                // true, shows the list, or RelayListSingletons.e when it is empty.
                if (((RelayStatus) mutableState2.getValue()) == RelayStatus.NO_RELAYS) {
                    SectionContent noRelaysContent = new SectionContent(2, (NotesViewModel) obj5);
                    wX.cur(listScope2, null, new rp(2083628847, noRelaysContent, true), 3);
                } else if (((RelayStatus) mutableState2.getValue()) != RelayStatus.LOADING || ((Boolean) ((MutableState) obj4).getValue()).booleanValue()) {
                    MutableState mutableState3 = (MutableState) obj3;
                    if (((List) mutableState3.getValue()).isEmpty()) {
                        wX.cur(listScope2, null, RelayListSingletons.e, 3);
                    } else {
                        List list = (List) mutableState3.getValue();
                        // Adds one item per element, and the key, type and content lambdas all
                        // read the same list.
                        listScope2.max(list.size(), new ItemKeyLambda(5, new KeyLambda(20), list), new ItemTypeLambda(5, list), new rp(-632812321, new ItemContentLambda(2, list), true));
                    }
                } else {
                    wX.cur(listScope2, null, RelayListSingletons.d, 3);
                }
                // A non-null string adds one more item after the others, except under NO_RELAYS.
                String str4 = (String) ((MutableState) obj2).getValue();
                if (str4 != null && ((RelayStatus) mutableState2.getValue()) != RelayStatus.NO_RELAYS) {
                    StatusContentLambda statusContent = new StatusContentLambda(3, str4, (NotesViewModel) obj5);
                    wX.cur(listScope2, null, new rp(-1785486261, statusContent, true), 3);
                }
                return unit;
            default:
                // Default kind: path is an Ir0 whose c is set true, context the ArrayList of
                // entries, scope the Lr0 counter, state the ka0, and onAction the Bundle.
                ba0 entry = (ba0) obj;
                hT.s(entry, "entry");
                ((Ir0) obj6).c = true;
                ArrayList arrayList = (ArrayList) obj5;
                int indexOf = arrayList.indexOf(entry);
                List subList;
                // Hands on the entries from counter.c through the found index, then moves counter
                // past it. For example, c=2 and index 4 pass indices 2–4 and leave c=5. A missing
                // entry passes CollectionsKt.emptyList() and leaves the counter unchanged.
                if (indexOf != -1) {
                    Lr0 counter = (Lr0) obj4;
                    int end = indexOf + 1;
                    // subList is a view backed by arrayList, not a copy, so it follows later
                    // changes to that list.
                    subList = arrayList.subList(counter.c, end);
                    counter.c = end;
                } else {
                    subList = CollectionsKt.emptyList();
                }
                // ka0.b receives the entry's d, the Bundle, the entry and the slice, even when the
                // slice is empty.
                sa0 destination = entry.d;
                Bundle bundle = (Bundle) obj2;
                ((ka0) obj3).b(destination, bundle, entry, subList);
                return unit;
        }
    }

    /**
     * General constructor: arguments land in path, context, scope, state and onAction in that
     * order, and kind is last.
     */
    public LazyListLambda(Object obj, Object obj2, Object obj3, Object obj4, Object onAction, int i) {
        this.kind = i;
        this.path = obj;
        this.context = obj2;
        this.scope = obj3;
        this.state = obj4;
        this.onAction = onAction;
    }
}
