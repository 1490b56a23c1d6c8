/*
 * Resolves the OnBackPressedDispatcherOwner for the current composition from three sources in
 * turn: a value provided through backPressedOwnerLocal, then the nearest view, walking up from
 * LocalView, that carries the owner tag, then the first owner in LocalContext's ContextWrapper
 * chain. findBackPressedOwner must run during composition, because it reads composition locals
 * through the Composer. It returns null when none of the three sources yields an owner.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackPressedOwnerLocator {
    /**
     * Callers can provide this to skip the lookup. Its default comes from DefaultValueFactory.
     * Under the structural equality policy, readers are invalidated only when the provided value
     * changes by equals.
     */
    public static final ProvidableCompositionLocal backPressedOwnerLocal;

    static {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        DefaultValueFactory factory = DefaultValueFactory.INSTANCE;
        backPressedOwnerLocal = CompositionLocalKt.compositionLocalOf(policy, factory);
    }

    public static OnBackPressedDispatcherOwner findBackPressedOwner(Composer composer) {
        OnBackPressedDispatcherOwner backPressedOwner = (OnBackPressedDispatcherOwner) composer.consume(backPressedOwnerLocal);
        Context context = null;
        if (backPressedOwner == null) {
            // Each branch opens and closes a replace group with its own key, so the composer can
            // tell the search path and the no-search path apart across recompositions.
            composer.startReplaceGroup(544166745);
            View currentView = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            Intrinsics.checkNotNullParameter(currentView, "<this>");
            // walk up the view tree until a view carries the owner tag
            while (true) {
                if (currentView != null) {
                    Object tag = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                    if (tag instanceof OnBackPressedDispatcherOwner) {
                        backPressedOwner = (OnBackPressedDispatcherOwner) tag;
                    } else {
                        backPressedOwner = null;
                    }
                    // With no tag here the walk moves to the parent. A parent that is not a View
                    // sets currentView to null, which ends the walk with no owner.
                    if (backPressedOwner == null) {
                        ViewParent parent = DpValue.getParent(currentView);
                        if (parent instanceof View) {
                            currentView = (View) parent;
                        } else {
                            currentView = null;
                        }
                        continue;
                    }
                } else {
                    backPressedOwner = null;
                }
                // Both exits reach this line: a tagged view was found, or the walk ran past the
                // root with backPressedOwner set to null. Either way the group opened above is
                // closed exactly once.
                composer.endReplaceGroup();
                break;
            }
        } else {
            // An owner was provided, so an empty group stands in for the tree search.
            composer.startReplaceGroup(544164296);
            composer.endReplaceGroup();
        }
        if (backPressedOwner == null) {
            composer.startReplaceGroup(544168748);
            // Unwraps through getBaseContext(); only ContextWrapper instances are checked, and the
            // first one that is a OnBackPressedDispatcherOwner is used.
            for (Context context2 = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()); context2 instanceof ContextWrapper; context2 = ((ContextWrapper) context2).getBaseContext()) {
                if (context2 instanceof OnBackPressedDispatcherOwner) {
                    context = context2;
                    break;
                }
            }
            // context stays null when no wrapper in the chain implements the owner interface, so
            // null is returned in that case.
            backPressedOwner = (OnBackPressedDispatcherOwner) context;
            composer.endReplaceGroup();
            return backPressedOwner;
        }
        composer.startReplaceGroup(544164377);
        composer.endReplaceGroup();
        return backPressedOwner;
    }
}
