package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackPressedOwnerLocator {
    public static final StyleDefaults2 backPressedOwnerLocal;

    static {
        ValuePolicy policy = ValuePolicy.INSTANCE;
        DefaultValueFactory factory = DefaultValueFactory.INSTANCE;
        backPressedOwnerLocal = new StyleDefaults2(policy, factory);
    }

    /**
     * Lookup order: the composition local, then tags on the view tree walking upward, then the
     * Context wrapper chain. Returns null if none of them has an owner.
     */
    public static BackPressedOwner findBackPressedOwner(Composer composer) {
        BackPressedOwner backPressedOwner = (BackPressedOwner) composer.consume(backPressedOwnerLocal);
        Context context = null;
        if (backPressedOwner == null) {
            // Each branch opens and closes its own replace group with its own key. Starts and ends
            // must stay paired and the keys distinct.
            composer.startReplaceGroup(544166745);
            View currentView = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
            Intrinsics.checkNotNullParameter(currentView, "<this>");
            // walk up the view tree until a view carries the owner tag
            while (true) {
                if (currentView != null) {
                    Object tag = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                    if (tag instanceof BackPressedOwner) {
                        backPressedOwner = (BackPressedOwner) tag;
                    } else {
                        backPressedOwner = null;
                    }
                    if (backPressedOwner == null) {
                        // The walk stops at the first parent that is not a View.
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
                composer.end(false);
                break;
            }
        } else {
            composer.startReplaceGroup(544164296);
            composer.end(false);
        }
        if (backPressedOwner == null) {
            composer.startReplaceGroup(544168748);
            // Unwraps through getBaseContext(); only ContextWrapper instances are checked, and the
            // first one that is a BackPressedOwner is used.
            for (Context context2 = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext); context2 instanceof ContextWrapper; context2 = ((ContextWrapper) context2).getBaseContext()) {
                if (context2 instanceof BackPressedOwner) {
                    context = context2;
                    break;
                }
            }
            backPressedOwner = (BackPressedOwner) context;
            composer.end(false);
            return backPressedOwner;
        }
        composer.startReplaceGroup(544164377);
        composer.end(false);
        return backPressedOwner;
    }
}
