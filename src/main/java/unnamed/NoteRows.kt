package unnamed

import androidx.compose.runtime.Composer

// Static holder: one row of the location notes list.
object NoteRows {
    @JvmStatic
    fun render(note: Note, composer: Composer, changed: Int) = LocationNotesUi.NoteItem(note, composer, changed)
}
