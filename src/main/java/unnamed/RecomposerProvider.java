package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class RecomposerProvider {
   public static final StyleDefaults2 LOCAL_OWNER;

   static {
      LOCAL_OWNER = new StyleDefaults2(new DefaultFactory(5), EqualityPolicy.INSTANCE);
      }

 /**
  * Uses the owner provided through LOCAL_OWNER, else looks one up from the current view.
  */
 public static OwnerHandle rememberRecomposer(GroupComposer composer) {
      OwnerHandle owner = (OwnerHandle)composer.consume(LOCAL_OWNER);
      if(owner == null) {
       // Each branch opens its own group key, and both branches close with the single endGroup
       // below.
       composer.startGroup(1260197609);
          owner = NotesHelper.findViewModelStoreOwner((View)composer.consume(AndroidCompositionLocals_androidKt.g));
          } else {
               composer.startGroup(1260196493);
            }

     composer.endGroup(false);
          return owner;
           }
       }
