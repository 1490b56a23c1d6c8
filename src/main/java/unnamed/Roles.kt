package unnamed

import androidx.compose.ui.semantics.Role

// Static holder: the semantics Role the clickable modifiers name (Role is a value class that Java
// cannot construct), handed out boxed as Role?.
object Roles {
    @JvmStatic
    @JvmName("button")
    fun button(): Role? = Role.Button
}
