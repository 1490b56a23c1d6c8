/*
 * A ViewModel keeping ViewModelStores keyed by string in insertion order; clearing it clears every
 * store and empties the map, and toString lists the keys.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class NavControllerViewModel extends ViewModel {
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Each store is cleared before the map is emptied, so the view models it holds get cleared
        // rather than just dropped.
        LinkedHashMap linkedHashMap = this.viewModelStores;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((ViewModelStore) it.next()).clear();
        }
        linkedHashMap.clear();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        // The identity hash is widened as unsigned, so a hash of -1 prints as ffffffff.
        int identityHashCode = System.identityHashCode(this);
        CharsKt.checkRadix(16);
        // hexadecimal of the identity hash, treated as unsigned
        sb.append(Long.toString(identityHashCode & 0xffffffffL, 16));
        sb.append("} ViewModelStores (");
        Iterator it = this.viewModelStores.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            // A separator goes only between keys, giving e.g. (a, b) with no trailing comma.
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
