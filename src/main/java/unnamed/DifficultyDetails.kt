/*
 * Renders the proof-of-work difficulty panel as a padded column of two small monospace lines: the
 * expected number of attempts for the current difficulty, then a description of its cost band
 * taken from string resources. Compose calls DifficultyDetails as a Function2 with the composer
 * and the change flags. It passes both, with the captured theme and difficulty state, to
 * renderPowDifficulty. That function builds the column node by hand and reads the difficulty from
 * the state again for each decision.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier.Companion as UiModifierCompanion
import androidx.compose.material3.ColorScheme as AppTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import unnamed.Closeables as ComposedModifiers
import unnamed.ComposeUiNodeSetters as UiNodeSetters
import unnamed.DpValue as TextUnits
import unnamed.Strings2 as NodeUpdates
import com.torrara.noghteha.R
import java.security.SecureRandom

/**
 * The proof-of-work difficulty panel (ScreenLambda.kt's kind 0, moved here word for word): the
 * expected attempts for the chosen difficulty and a description of its cost. param is the theme,
 * extra the difficulty state.
 */
class DifficultyDetails(val kind: Int, val param: Any?, val extra: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * o must be the Composer and o1 the change flags as a Number; the call always returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        renderPowDifficulty(o as Composer, (o1 as Number).toInt(), param, extra)
        return Unit
    }
}

private fun renderPowDifficulty(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    // When the low two bits of flags equal 2 and the composer is skipping, the group's earlier
    // output is kept and nothing below runs.
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = UiModifierCompanion.instance
        val padded = androidx.compose.foundation.layout.b.k(modifier, 12f)
        // The column puts 4 of spacing between its children and aligns them to the start.
        val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(4f), Alignments.start, composer, 6)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, padded)
        val nodeFactory = UiNodeSetters.nodeFactory
        // A new layout node is created only while the composer is inserting; on recomposition the
        // existing node is reused and the setters below update it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
        Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        // The key hash is written only when the node is new or the remembered hash differs from
        // the current one.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        Updater.set(composer, UiNodeSetters.setModifier, materialized)
        // extra must be a MutableState holding a Number. The value is read again for each
        // comparison below, all from the same state.
        val state: State<*> = extra as MutableState<*>
        val difficulty: Int = (state.value as Number).toInt()
        val secureRandom: SecureRandom = ProofOfWork.random
        // bits is a second reading of the same value as difficulty. With difficulty 12 the
        // attempts argument is 1 shl 12 = 4096; with 0 or a negative value it is 1.
        val bits = (state.value as Number).toInt()
        // Expected attempts: 2^difficulty, or 1 when there is no difficulty.
        val attemptsText = StringResources.formattedStringResource(
            R.string.about_pow_difficulty_attempts,
            arrayOf(difficulty, if (bits > 0) 1L shl bits else 1L),
            composer
        )
        val fontSize = TextUnits.sp(10)
        val monospace = GenericFontFamily.monospace
        val theme = param as AppTheme
        TextComposables.text(
            attemptsText, null, Colors.withAlpha(0.7f, 14, theme.onSurface), fontSize, null, null, monospace, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994
        )
        val text: String
        // Bands are 0 none, 1–8 very low, 9–12 low, 13–16 medium, 17–20 high, 21–24 very high, and
        // above 24 extreme. A negative value fails the first test and lands in very low. Each band
        // has its own replace-group key, so a change of band swaps the group's content.
        if ((state.value as Number).toInt() == 0) {
            composer.startReplaceGroup(-2018058435)
            text = StringResources.stringResource(R.string.about_pow_desc_none, composer)
            composer.end(false)
        } else if ((state.value as Number).toInt() <= 8) {
            composer.startReplaceGroup(-2018054623)
            text = StringResources.stringResource(R.string.about_pow_desc_very_low, composer)
            composer.end(false)
        } else if ((state.value as Number).toInt() <= 12) {
            composer.startReplaceGroup(-2018050660)
            text = StringResources.stringResource(R.string.about_pow_desc_low, composer)
            composer.end(false)
        } else if ((state.value as Number).toInt() <= 16) {
            composer.startReplaceGroup(-2018046849)
            text = StringResources.stringResource(R.string.about_pow_desc_medium, composer)
            composer.end(false)
        } else if ((state.value as Number).toInt() <= 20) {
            composer.startReplaceGroup(-2018042947)
            text = StringResources.stringResource(R.string.about_pow_desc_high, composer)
            composer.end(false)
        } else if ((state.value as Number).toInt() <= 24) {
            composer.startReplaceGroup(-2018039102)
            text = StringResources.stringResource(R.string.about_pow_desc_very_high, composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-2018035584)
            text = StringResources.stringResource(R.string.about_pow_desc_extreme, composer)
            composer.end(false)
        }
        // The description matches the attempts line's size and font, but uses a fainter 0.6 alpha
        // of onSurface against the 0.7 above.
        val descFontSize = TextUnits.sp(10)
        TextComposables.text(
            text, null, Colors.withAlpha(0.6f, 14, theme.onSurface), descFontSize, null, null, monospace, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994
        )
        // end(true) closes the node group opened by startReusableNode.
        composer.end(true)
    }
}
