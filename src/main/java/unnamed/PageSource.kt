package unnamed

import androidx.paging.PagingSource
import com.torrara.noghteha.db.entity.MessageEntity

/** Paged messages keyed by row offset, as getMessagesPaged returns them. */
typealias PageSource = PagingSource<Int, MessageEntity>
