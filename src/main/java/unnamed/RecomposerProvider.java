/*
 * Defines a composition local for a ViewModelStoreOwner whose default comes from a DefaultFactory
 * and which uses structural equality. rememberRecomposer returns the provided owner, or looks one
 * up from the current LocalView through NotesHelper.findViewModelStoreOwner when the local holds
 * null.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class RecomposerProvider {
   public static final ProvidableCompositionLocal LOCAL_OWNER;

   static {
      LOCAL_OWNER = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultFactory(5));
      }

 public static ViewModelStoreOwner rememberRecomposer(Composer composer) {
      ViewModelStoreOwner owner = (ViewModelStoreOwner)composer.consume(LOCAL_OWNER);
      if(owner == null) {
       // Each branch opens a replace group with its own key, keeping the two paths separate in the
       // composition; the single endReplaceGroup below closes whichever one was opened.
       composer.startReplaceGroup(1260197609);
          owner = NotesHelper.findViewModelStoreOwner((View)composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
          } else {
               composer.startReplaceGroup(1260196493);
            }

     composer.endReplaceGroup();
          return owner;
           }
       }
