/*
 * Declares one callback method that receives a ContentDrawScope.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface EventListener {

    void onEvent(ContentDrawScope drawParams);
}
