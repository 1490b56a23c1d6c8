package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.torrara.noghteha.db.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * A pager of messages: [flow] gives a new PagingData generation each time the source from
 * [factory] is invalidated, loading from [initialKey] (the start when null) by [config].
 */
class PagingFlow(
    factory: SourceFactoryLambda,
    initialKey: Int?,
    config: PagingConfig,
) {
    @JvmField
    val flow: Flow<PagingData<MessageEntity>> = Pager(config, initialKey, factory).flow
}
