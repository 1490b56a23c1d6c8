/*
 * Composable UI pieces and a set of static Android, number and I/O helpers, all kept in one
 * companion object. Every composable follows the same Compose protocol: open a restart group, fold
 * the caller's `changed` bits and its own comparisons into a `dirty` mask, either skip to the
 * group end or emit remembered state and layout nodes, then register a restart lambda that
 * re-invokes it with the same arguments. LocationContent remembers a LocationState built from the
 * storage local and passes it to BindLocationState, which ties a remembered effect to that storage
 * and state. RemoteImage settles the image request's size resolver, remembers one AsyncPainter
 * whose settings it refreshes on every composition, and then lays out either a plain box or a
 * constrained box around the content. The non-UI helpers parse bounded numbers, resolve theme
 * attributes and parent activities, save and restore state through the saveable registry, report
 * cursor bounds to an input session, and copy or map file data.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.ComponentName
import unnamed.EncryptionHandler.Companion.fingerprintFromNoiseKey
import unnamed.EncryptionHandler.Companion.isFullHexKey
import unnamed.EncryptionHandler.Companion.isHex
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.PorterDuff
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.os.Trace
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.work.impl.model.WorkSpec
import coil3.compose.internal.ContentPainterElement
import com.torrara.noghteha.R
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.math.BigDecimal
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.Modifier.Companion as EmptyModifier

abstract class LocationNotesUiLibraryParts {
    companion object {
        @JvmField
        var cachedVector: VectorIcon? = null

        @JvmField
        var cachedVectorAlt: VectorIcon? = null

        @JvmField
        var cachedVectorExtra: VectorIcon? = null

        @JvmField
        var cachedVectorSpare: VectorIcon? = null

        @JvmField
        var cachedVectorLast: VectorIcon? = null

        /**
         * Emits the location screen: reads the StorageHolder local, remembers a LocationState for
         * it and delegates to BindLocationState. The `storage` argument is only a default slot,
         * because it is replaced from the local whenever defaults are computed.
         */
        @JvmStatic
        fun LocationContent(context: Context, storage: StorageHolder, onClick: UnaryCallback, hq: UiComposer, changed: Int) {
            // Mutable copy because the defaults block may replace the passed holder, and the
            // restart lambda must capture the value actually used.
            var storageHolder = storage
            hq.startRestartGroup(1220373486)
            var dirty: Int
            // Each parameter owns three bits of `changed`, starting at bit 1. When the caller left
            // a slot at zero, this function compares the argument itself and writes 4 (changed) or
            // 2 (same) into bits 1–3 for `context`.
            if ((changed and 6) == 0) {
                dirty = (if (hq.changedInstance(context)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The storage slot is marked as "same" (0x10) without any comparison, because its
            // value comes from the composition local below.
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changedInstance(onClick)) 256 else 128
            }
            // 0x93 keeps bit 0 plus the low bit of each slot, and 146 (0x92) means all three slots
            // read as "same" with bit 0 clear. For example, a `dirty` of 0x92 while recomposing
            // lets the whole group be skipped.
            if ((dirty and 0x93) == 146 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                hq.startDefaults()
                // Bit 0 of `changed` marks a restart with defaults already applied. If the
                // composer still considers the defaults valid, the passed holder is kept;
                // otherwise the holder is re-read from StorageLocals.localStorage.
                if ((changed and 1) != 0 && !hq.isDefaultsInvalid()) {
                    hq.skipToGroupEnd()
                } else {
                    storageHolder = hq.consume(StorageLocals.localStorage) as StorageHolder
                }
                // Clears storage's slot (bits 4–6) so that only the context and onClick bits
                // travel on.
                val stateDirty = dirty and 0x70.inv()
                hq.endDefaults()
                // The state is rebuilt whenever the context or the holder differs from the last
                // composition, and on the first composition, when the slot is still empty.
                val invalid = hq.changed(context) or hq.changed(storageHolder)
                var stateSlot = hq.rememberedValue()
                if (invalid || stateSlot == ComposerConstants.empty) {
                    stateSlot = LocationState(storageHolder.getStorage())
                    hq.updateRememberedValue(stateSlot)
                }
                // `and 0x380` forwards only bits 7–9, which are onClick's slot here and also
                // onClick's slot in BindLocationState, because it is the third parameter in both.
                BindLocationState(storageHolder, stateSlot as LocationState, onClick, hq, stateDirty and 0x380)
            }
            val finalStorage = storageHolder
            // The scope is null when nothing in the group can invalidate it; otherwise its block
            // re-enters this function with the same arguments.
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = LocationContentRestart(context, finalStorage, onClick, changed, 3)
            }
        }

        @JvmStatic
        fun BindLocationState(storage: StorageHolder, state: LocationState, onClick: UnaryCallback, hq: UiComposer, changed: Int) {
            // Remembers a LocationStateEffect and registers it as a disposable effect keyed on the
            // storage holder and the state, so the effect is disposed and restarted when either
            // key changes.
            hq.startRestartGroup(912823238)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (hq.changedInstance(storage)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changedInstance(state)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changedInstance(onClick)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                // The effect is recreated when onClick's slot reads exactly 256 (changed), when
                // the state or storage instance changed, or on the first composition. A new
                // onClick therefore rebuilds the effect object, but the disposable effect's own
                // keys remain storage and state.
                val invalid = ((dirty and 0x380) == 256) or hq.changedInstance(state) or hq.changedInstance(storage)
                var effectSlot = hq.rememberedValue()
                if (invalid || effectSlot == ComposerConstants.empty) {
                    effectSlot = LocationStateEffect(storage, state, onClick, 7)
                    hq.updateRememberedValue(effectSlot)
                }
                Effects.disposableEffectPair(storage, state, effectSlot as UnaryCallback, hq)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = LocationContentRestart(storage, state, onClick, changed, 4)
            }
        }

        // Element-wise product of two packed float pairs
        @JvmStatic
        fun multiplyPacked(first: Long, second: Long): Long {
            // Packing keeps x in the high 32 bits and y in the low 32 bits. For example, (2f, 3f)
            // times (4f, 5f) gives (8f, 15f).
            val firstX = Float.fromBits((first shr 32).toInt())
            val x = Float.fromBits((second shr 32).toInt()) * firstX
            val firstY = Float.fromBits((first and 0xffffffffL).toInt())
            val y = Float.fromBits((second and 0xffffffffL).toInt()) * firstY
            val xBits = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        @JvmStatic
        fun isLayoutRtl(view: View): Boolean {
            val layoutField: Field? = ViewReflection.cachedField
            return view.layoutDirection == 1
        }

        @JvmStatic
        fun getParentActivityName(context: Context, name: ComponentName): String? {
            // The query flags differ by SDK level. PackageManager.getActivityInfo throws
            // NameNotFoundException for an unknown component, and that exception propagates to the
            // caller.
            val activityInfo: ActivityInfo = context.packageManager
                .getActivityInfo(name, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
            // The manifest's parentActivityName attribute wins. The support-library meta-data key
            // is consulted only when that attribute is absent.
            val parentActivityName = activityInfo.parentActivityName
            if (parentActivityName != null) {
                return parentActivityName
            }
            val metaData: BaseBundle = activityInfo.metaData ?: return null
            val parent = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A leading dot marks a name relative to the app package. For example, ".MainActivity"
            // in package "a.b" becomes "a.b.MainActivity"; a fully qualified name is returned
            // unchanged.
            return if (parent[0] == '.') context.packageName + parent else parent
        }

        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // The prefix ties each name to this process and thread. With pid 1234 and tid 5678,
            // the first candidate is ".font1234-5678-0".
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            // createNewFile returns false when the name already exists, so up to 100 names are
            // tried in turn. The result is null when every attempt fails or no cache directory
            // exists.
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // try the next name
                }
            }
            return null
        }

        @JvmStatic
        fun LetterButton(letter: Char, color: Long, onClick: Action, testTag: String?, hq: UiComposer, changed: Int) {
            hq.startRestartGroup(-246622390)
            var dirty: Int
            if ((changed and 6) == 0) {
                // A Char is compared against the raw slot value instead of through changed(), and
                // updateValue stores the new letter only when it differs.
                val previous = hq.nextSlot()
                val letterFlag: Int
                if (previous is Char && letter == previous) {
                    letterFlag = 2
                } else {
                    hq.updateValue(letter)
                    letterFlag = 4
                }
                dirty = letterFlag or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changedLong(color)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changedInstance(onClick)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (hq.changed(testTag)) 2048 else 1024
            }
            // 0x493 takes bit 0 and the low bit of all four slots. 1170 (0x492) means letter,
            // color, onClick and testTag all read "same".
            if ((dirty and 0x493) == 1170 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val base = EmptyModifier.instance
                val buttonSize = 48f
                // The outer modifier is built from 48 passed as both dimensions plus onClick. The
                // testTag modifier is chained on only when a tag is given; otherwise the base
                // modifier is reused, so no extra element is added.
                val buttonModifier = androidx.compose.foundation.b.f(androidx.compose.foundation.layout.d.n(base, buttonSize, buttonSize, 0.0f, 12), false,
                    null, null, onClick, 7).then(if (testTag != null) androidx.compose.ui.platform.b.b(base, testTag) else base)
                val center = Alignments.center
                val outerPolicy = BoxLayouts.boxMeasurePolicy(center, false)
                val keyHash = hq.compoundKeyHash
                val locals = hq.currentLocals()
                val outerMaterialized = UiBuilders.materialize(hq, buttonModifier)
                val factory = NodeSetters.factory
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(hq, setPolicy, outerPolicy)
                val setLocals = NodeSetters.setLocals
                NodeUpdater.set(hq, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // The composite key hash is written to the node only when the node is new or the
                // remembered hash differs, so an unchanged node is not updated again.
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(hq, setModifier, outerMaterialized)
                // The inner circle is 36 wide and clipped to a pill shape, and its background is
                // the same color at 15% alpha, so the letter keeps full color over a faint disc.
                val circleModifier = androidx.compose.foundation.b.c(ComposeOps.clip(androidx.compose.foundation.layout.d.k(base, 36f), Shapes.pill),
                    PackedColor.copyWithAlpha(0.15f, 14, color), ColorMath.circle)
                val innerPolicy = BoxLayouts.boxMeasurePolicy(center, false)
                val innerKeyHash = hq.compoundKeyHash
                val innerLocals = hq.currentLocals()
                val innerMaterialized = UiBuilders.materialize(hq, circleModifier)
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, setPolicy, innerPolicy)
                NodeUpdater.set(hq, setLocals, innerLocals)
                if (hq.inserting || hq.rememberedValue() != innerKeyHash) {
                    KeyHashHelper.applyKeyHash(innerKeyHash, hq, innerKeyHash, setKeyHash)
                }
                NodeUpdater.set(hq, setModifier, innerMaterialized)
                val letterText = letter.toString()
                val title = (hq.consume(TypographyLocals.localTypography) as TextStyles).title
                // `(dirty shl 3) and 0x380` moves color's bits 4–6 into bits 7–9, the slot of
                // `color` as the text's third argument. For example, a changed color (0x20)
                // arrives as 0x100.
                TextWidget.text(letterText, null, color, 0L, null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, title, hq,
                    ((dirty shl 3) and 0x380) or 0x30000, 0, 65498)
                // The two end(true) calls close the inner node and then the outer one, in reverse
                // order of startNode.
                hq.end(true)
                hq.end(true)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = LetterButtonRestart(letter, color, onClick, testTag, changed)
            }
        }

        @JvmStatic
        fun ContentBox(modifier: UiModifier, content: ComposableBlock, hq: UiComposer, changed: Int) {
            hq.startRestartGroup(-2105228848)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changedInstance(content)) 32 else 16
            }
            // The body runs unless both slots read "same" (bits 0x13 equal 18) and nothing forces
            // it; bit 0 is passed as the force flag.
            if (hq.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val policy = DefaultPolicies.contentPolicy
                val keyHash = hq.compoundKeyHash
                val locals = hq.currentLocals()
                val materialized = UiBuilders.materialize(hq, modifier)
                val factory = NodeSetters.factory
                // The shifting isolates content's slot. With content changed (dirty bit 0x20):
                // (0x20 shr 3) and 0xe gives 4, shl 6 gives 0x100, or 6 gives 0x106. The call
                // below then recovers 4 with `(0x106 shr 6) and 0xe`; an unchanged content yields
                // 2.
                val contentFlags = ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6 and 0x380) or 6
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, NodeSetters.setMeasurePolicy, policy)
                NodeUpdater.set(hq, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                NodeUpdater.set(hq, NodeSetters.setModifier, materialized)
                // Content is invoked while the node is open, so whatever it emits becomes children
                // of this node.
                content.invoke(hq, (contentFlags shr 6) and 0xe)
                hq.end(true)
            } else {
                hq.skipToGroupEnd()
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = BoxRestart(changed, 9, modifier, content)
            }
        }

        // ── Images ───────────────────────────────────────────────────────────────────

        @JvmStatic
        fun RemoteImage(
            model: ImageModel,
            contentDescription: String?,
            modifier: UiModifier,
            transform: UnaryCallback,
            onState: UnaryCallback?,
            alignment: Placement,
            contentScale: ScaleMode,
            alpha: Float,
            colorFilter: TintFilter?,
            filterQuality: Int,
            clipToBounds: Boolean,
            hq: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            // Loads and draws an image from `model`. The request gets a size resolver unless it
            // already defines one, an AsyncPainter is remembered and refreshed, and `content` is
            // given an ImageScope carrying the painter and draw settings.
            val content = SlotDefaults.defaultContent
            hq.startRestartGroup(-205779950)
            val changedFlag = 4
            var dirty: Int
            // The ten parameters fill all ten three-bit slots of `changed`. clipToBounds and the
            // default content spill into `changed1`.
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(model)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val unchangedFlag = 16
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changed(contentDescription)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changed(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (hq.changedInstance(transform)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (hq.changedInstance(onState)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (hq.changed(alignment)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (hq.changed(contentScale)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (hq.changedFloat(alpha)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (hq.changed(colorFilter)) 67108864 else 33554432
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or if (hq.changedInt(filterQuality)) 536870912 else 268435456
            }
            val clipDirty: Int
            if ((changed1 and 6) == 0) {
                // clipToBounds goes in slot 0 of the second mask: 2 when unchanged, 4 when
                // changed.
                clipDirty = changed1 or (if (!hq.changedBoolean(clipToBounds)) 2 else changedFlag)
            } else {
                clipDirty = changed1
            }
            val dirty1 = if ((changed1 and 0x30) == 0) clipDirty or (if (hq.changedInstance(content)) 32 else unchangedFlag) else clipDirty
            // 0x12492493 picks bit 0 and each slot's low bit, and 306783378 (0x12492492) means all
            // ten slots read "same". The second mask must also show both of its slots as "same"
            // before the group is skipped.
            if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x13) == 18 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val scopeSentinel = ImageSupport.sentinel
                hq.startReplaceGroup(-329318062)
                val empty = ComposerConstants.empty
                var request = model.request
                // A request that already defines a size resolver is used as is, and only the
                // enclosing replace group is closed here. Every branch closes that group exactly
                // once.
                if (request != null && request.defined.sizeResolver != null) {
                    hq.end(false)
                } else {
                    val sizeResolver: SizeResolverSpec
                    // With the scale mode `none`, the image keeps its original size, so no
                    // layout-driven resolver is needed.
                    if (contentScale == ScaleModes.none) {
                        hq.startReplaceGroup(-858313867)
                        hq.end(false)
                        sizeResolver = SizeResolverSpec.original
                    } else {
                        hq.startReplaceGroup(-858270839)
                        // The LayoutSizeResolver is created once per call site and kept across
                        // recompositions, because its identity is one of the keys of the rebuilt
                        // request.
                        var resolverSlot = hq.rememberedValue()
                        if (resolverSlot == empty) {
                            resolverSlot = LayoutSizeResolver()
                            hq.updateRememberedValue(resolverSlot)
                        }
                        val layoutResolver = resolverSlot as LayoutSizeResolver
                        hq.end(false)
                        sizeResolver = layoutResolver
                    }
                    if (request != null) {
                        hq.startReplaceGroup(-858186178)
                        // The copied request with the chosen resolver is rebuilt only when the
                        // source request or the resolver changes. The two end(false) calls close
                        // the inner group and the outer one.
                        val invalid = hq.changed(request) or hq.changed(sizeResolver)
                        var requestSlot = hq.rememberedValue()
                        if (invalid || requestSlot == empty) {
                            val builder = ImageRequestSpec.newBuilder(request)
                            builder.sizeResolver = sizeResolver
                            requestSlot = builder.build()
                            hq.updateRememberedValue(requestSlot)
                        }
                        request = requestSlot as ImageRequestSpec
                        hq.end(false)
                        hq.end(false)
                    } else {
                        // With no request on the model, a new one is built from the current
                        // Android Context, and that context becomes one more key for rebuilding
                        // it.
                        hq.startReplaceGroup(-858022374)
                        val context = hq.consume(AndroidCompositionLocals_androidKt.c) as Context
                        val invalid = hq.changed(context) or hq.changed(request) or hq.changed(sizeResolver)
                        var requestSlot = hq.rememberedValue()
                        if (invalid || requestSlot == empty) {
                            val builder = ImageRequestBuilder(context)
                            builder.data = request
                            builder.sizeResolver = sizeResolver
                            requestSlot = builder.build()
                            hq.updateRememberedValue(requestSlot)
                        }
                        request = requestSlot as ImageRequestSpec
                        hq.end(false)
                        hq.end(false)
                    }
                }
                // `dirty shr 6` brings modifier's bits 7–9 down to bits 1–3. `dirty shr 12` brings
                // alignment's bits 16–18 down to bits 4–6. Both shifts feed the flags of the
                // constrained box below.
                val shiftedModifier = dirty shr 6
                val shiftedScale = dirty shr 12
                val loader = model.loader
                val previewHandler = hq.consume(ImageLocals.localPreviewHandler) as PreviewHandler
                hq.startReplaceGroup(-1242991349)
                // The trace section is closed in the finally block, so it ends even when resolving
                // or validating the request throws.
                Trace.beginSection("rememberAsyncImagePainter")
                val painter = try {
                    val resolved = ImageSupport.resolveRequest(request, hq)
                    ImageHelpers.validateRequest(resolved)
                    val input = PainterInput(previewHandler, loader, resolved)
                    // The painter is created only on the first composition. Later compositions
                    // reuse the same object and push new settings and input into it.
                    var painterSlot = hq.rememberedValue()
                    if (painterSlot == empty) {
                        painterSlot = AsyncPainter(input)
                        hq.updateRememberedValue(painterSlot)
                    }
                    val asyncPainter = painterSlot as AsyncPainter
                    // These fields are reassigned on every composition, so changing the transform,
                    // callback, scale or filter quality needs no new painter.
                    asyncPainter.scope = ImageSupport.currentScope(hq)
                    asyncPainter.transform = transform
                    asyncPainter.onState = onState
                    asyncPainter.contentScale = contentScale
                    asyncPainter.filterQuality = filterQuality
                    // The preview handler is read only in inspection mode; at runtime it is set to
                    // null.
                    val imagePreview: PreviewImageHandler?
                    if (hq.consume(InspectionLocals.localInspectionMode) as Boolean) {
                        hq.startReplaceGroup(-924922939)
                        imagePreview = hq.consume(PreviewLocals.localPreviewHandler) as PreviewImageHandler
                        hq.end(false)
                    } else {
                        hq.startReplaceGroup(-924865434)
                        hq.end(false)
                        imagePreview = null
                    }
                    asyncPainter.previewHandler = imagePreview
                    val inputFlow = asyncPainter.input
                    // Pushing the input, which pairs the preview handler, loader and resolved
                    // request, is how a changed request reaches the painter.
                    inputFlow.update(null, input)
                    hq.end(false)
                    asyncPainter
                } finally {
                    // Runs after both normal completion and failure, keeping every beginSection
                    // matched by an endSection.
                    Trace.endSection()
                }
                val resolvedSizeResolver = request.sizeResolver
                // Without a LayoutSizeResolver, the size does not depend on layout constraints, so
                // a plain box with the given alignment is enough.
                if (resolvedSizeResolver !is LayoutSizeResolver) {
                    hq.startReplaceGroup(-637501818)
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(alignment, true)
                    val keyHash = hq.compoundKeyHash
                    val locals = hq.currentLocals()
                    val materialized = UiBuilders.materialize(hq, modifier)
                    val factory = NodeSetters.factory
                    hq.startNode()
                    if (hq.inserting) {
                        hq.createNode(factory)
                    } else {
                        hq.useNode()
                    }
                    NodeUpdater.set(hq, NodeSetters.setMeasurePolicy, boxPolicy)
                    NodeUpdater.set(hq, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (hq.inserting || hq.rememberedValue() != keyHash) {
                        KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(hq, NodeSetters.setModifier, materialized)
                    val boxScope = androidx.compose.foundation.layout.c.b
                    // The scope hands the painter, description, alignment, scale, alpha, filter
                    // and clip flag to `content`. `dirty1 and 0x70` forwards content's own slot.
                    content.invokeScoped(ImageScope(boxScope, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds), hq, dirty1 and 0x70)
                    hq.end(true)
                    hq.end(false)
                } else {
                    hq.startReplaceGroup(-636813091)
                    // With a LayoutSizeResolver, the content runs inside a constrained box, and
                    // the remembered lambda passes the resolver to ConstrainedImageContent. The
                    // flags are modifier's slot, 0xd80 and alignment's slot.
                    ImageHelpers.constrainedBox(modifier, alignment, true,
                        ComposeFactories.rememberLambda(-374957172, ConstrainedImageContent(resolvedSizeResolver, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds), hq), hq,
                        (shiftedModifier and 0xe) or 0xd80 or (shiftedScale and 0x70))
                    hq.end(false)
                }
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda captures both `changed` masks, so a restarted call rebuilds
                // the same dirty state.
                restartScope.block = RemoteImageRestart(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter,
                    filterQuality, clipToBounds, changed, changed1)
            }
        }

        /**
         * Draws a painter as a single layout node. Unless this is a restart with valid defaults,
         * every argument after `scope` is taken from the scope instead, and the modifier becomes
         * the empty modifier.
         */
        @JvmStatic
        fun ImageContent(
            scope: ImageScope,
            modifier: UiModifier,
            painter: PainterSpec,
            contentDescription: String?,
            alignment: Placement,
            contentScale: ScaleMode,
            alpha: Float,
            colorFilter: TintFilter?,
            clipToBounds: Boolean,
            hq: UiComposer,
            changed: Int,
        ) {
            hq.startRestartGroup(-1375825518)
            val scopeDirty: Int
            if ((changed and 6) == 0) {
                scopeDirty = (if (hq.changed(scope)) 4 else 2) or changed
            } else {
                scopeDirty = changed
            }
            // Only `scope` is actually compared. The other slots are set to fixed "same" bits,
            // because their values come from the scope.
            var dirty = scopeDirty or 0x30
            if ((changed and 0x180) == 0) {
                dirty = scopeDirty or 0xb0
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or 0x80000
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or 0x400000
            }
            val finalModifier: UiModifier
            val finalPainter: PainterSpec
            val finalDescription: String?
            val finalAlignment: Placement
            val finalScale: ScaleMode
            var finalAlpha = alpha
            val finalFilter: TintFilter?
            var finalClip = clipToBounds
            // Slot 8 (colorFilter) also gets its "same" bit when the caller left it unset.
            // 0x2492493 checks bit 0 and the low bit of nine slots against 38347922 (0x2492492).
            if ((0x2492493 and (if ((0x6000000 and changed) == 0) dirty or 0x2000000 else dirty)) == 38347922 && hq.isSkipping()) {
                hq.skipToGroupEnd()
                finalModifier = modifier
                finalPainter = painter
                finalDescription = contentDescription
                finalAlignment = alignment
                finalScale = contentScale
                finalFilter = colorFilter
            } else {
                hq.startDefaults()
                // On a restart whose defaults are still valid, the previously passed values are
                // kept, so the restart lambda's arguments are drawn as given.
                if ((changed and 1) != 0 && !hq.isDefaultsInvalid()) {
                    hq.skipToGroupEnd()
                    finalModifier = modifier
                    finalPainter = painter
                    finalDescription = contentDescription
                    finalAlignment = alignment
                    finalScale = contentScale
                    finalFilter = colorFilter
                } else {
                    // Alpha and the clip flag are overwritten too, which is why those two are
                    // `var` while the others are assigned once per branch.
                    finalModifier = EmptyModifier.instance
                    finalPainter = scope.painter
                    finalDescription = scope.contentDescription
                    finalAlignment = scope.alignment
                    finalScale = scope.contentScale
                    finalAlpha = scope.alpha
                    finalFilter = scope.colorFilter
                    finalClip = scope.clipToBounds
                }
                hq.endDefaults()
                val scopeSentinel = ImageSupport.sentinel
                val described: UiModifier
                // A content description adds a semantics node; without one, the modifier is used
                // unchanged.
                if (finalDescription != null) {
                    described = SemanticsOps.semantics(finalModifier, false, DescriptionSemantics(finalDescription, 4))
                } else {
                    described = finalModifier
                }
                // Clipping is applied before the painter element, so drawing is limited to the
                // node's bounds when the flag is set.
                val imageModifier = (if (finalClip) ComposeOps.clipToBounds(described) else described)
                    .then(ContentPainterElement(finalPainter, finalAlignment, finalScale, finalAlpha, finalFilter))
                // The measure policy is a fixed shared value and is stored only on the first
                // composition.
                var policySlot = hq.rememberedValue()
                if (policySlot == ComposerConstants.empty) {
                    policySlot = DefaultPolicies.imagePolicy
                    hq.updateRememberedValue(policySlot)
                }
                val policy = policySlot as LayoutPolicy
                val keyHash = hq.compoundKeyHash
                val materialized = UiBuilders.materialize(hq, imageModifier)
                val locals = hq.currentLocals()
                val factory = NodeSetters.factory
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, NodeSetters.setMeasurePolicy, policy)
                NodeUpdater.set(hq, NodeSetters.setLocals, locals)
                NodeUpdater.set(hq, NodeSetters.setModifier, materialized)
                val setKeyHash = NodeSetters.setKeyHash
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                hq.end(true)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                // The restart captures the resolved values rather than the raw arguments, so a
                // restart with valid defaults draws what was last shown.
                restartScope.block = ContentImageRestart(scope, finalModifier, finalPainter, finalDescription, finalAlignment, finalScale, finalAlpha,
                    finalFilter, finalClip, changed)
            }
        }

        // ── Helpers ───────────────────────────────────────────────────────────────────

        @JvmStatic
        fun parseBigDecimal(s: String): BigDecimal {
            // Checks the length before parsing, so an oversized string is rejected without
            // BigDecimal processing it.
            checkNumberLength(s)
            val decimal = BigDecimal(s)
            // The scale is limited in both directions. For example, "1E-10000" has scale 10000 and
            // is rejected, while "1E-9999" is accepted.
            if (Math.abs(decimal.scale().toLong()) >= 10000L) {
                throw NumberFormatException("Number has unsupported scale: " + s)
            }
            return decimal
        }

        @JvmStatic
        fun checkNumberLength(s: String) {
            // Strings longer than 10000 characters are rejected. Because such a string is always
            // over 30 characters, the 30-character excerpt in the message cannot go out of range.
            if (s.length > 10000) {
                throw NumberFormatException("Number string too large: " + s.substring(0, 30) + "...")
            }
        }

        @JvmStatic
        fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
            // Only these six integer codes map to a mode. Any other value, such as 7, returns
            // `defaultMode`, which may itself be null.
            return when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }
        }

        @JvmStatic
        fun resolveRequiredAttribute(context: Context, attr: Int, componentName: String?): TypedValue {
            // The message names the component and the attribute's resource name. getResourceName
            // can itself throw when `attr` is not a known resource.
            val value = resolveAttribute(context, attr)
            if (value == null) {
                throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attr)))
            }
            return value
        }

        @JvmStatic
        fun resolveAttribute(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            // References are followed (resolveRefs is true), so a value that points at another
            // resource comes back resolved. The result is null when the theme does not define the
            // attribute.
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun getParentActivityIntent(context: Context, name: ComponentName): Intent? {
            // The parent is looked up within the child's own package, because the target component
            // reuses `name.packageName`.
            val parent = getParentActivityName(context, name) ?: return null
            val target = ComponentName(name.packageName, parent)
            // A parent with no parent of its own is treated as the root and gets a main-activity
            // intent. Any other parent gets a plain intent with only the component set.
            return if (getParentActivityName(context, target) == null) Intent.makeMainActivity(target) else Intent().setComponent(target)
        }

        @JvmStatic
        fun randomInRange(random: RandomSource, range: LongSpan): Long {
            // An empty range has no value to return, so it is rejected before any arithmetic.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: " + range)
            }
            val last = range.endInclusive
            val first = range.start
            // The second argument is one past `last` when that cannot overflow. When `last` is
            // Long.MAX_VALUE, the bounds shift down by one and 1 is added back, so 5..MAX calls
            // nextLongInRange(4, MAX) + 1. Only the full Long range falls through to nextLong().
            return if (last < Long.MAX_VALUE) random.nextLongInRange(first, last + 1L)
            else if (first > Long.MIN_VALUE) random.nextLongInRange(first - 1L, last) + 1L
            else random.nextLong()
        }

        @JvmStatic
        fun bitsAt(value: Int, shift: Int): Int {
            // Extracts a 5-bit field. For example, value 352 with shift 5 gives 352 shr 5 = 11,
            // and 11 and 0x1f = 11.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            // The message may be null, in which case the exception carries no message.
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes; only negative values throw, and without a message.
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun rememberSaveableValue(inputs: Array<Any?>, saver: StateSaver?, init: Action, hq: UiComposer, changed: Int, defaults: Int): Any? {
            var activeSaver = saver
            // Bit 2 of `defaults` means the caller omitted the saver, so the auto saver replaces
            // whatever was passed. A null saver without that bit fails the cast below.
            if ((defaults and 2) != 0) {
                activeSaver = SaverDefaults.autoSaver
            }
            val keyHash = hq.compoundKeyHash
            // The registry key is the composite key hash in base 36, so each call site gets its
            // own key as long as its position in the composition is stable.
            val key = keyHash.toString(36)
            val typedSaver = activeSaver as StateSaver
            val registry = hq.consume(SaveLocals.localRegistry) as SaveRegistry?
            var holderSlot = hq.rememberedValue()
            val empty = ComposerConstants.empty
            var value: Any? = null
            if (holderSlot == empty) {
                // On the first composition, a value restored from the registry wins over `init`.
                // The value goes through the saver's restore function and falls back to `init`
                // when nothing was stored or the restore gives null.
                val stored = if (registry != null) registry.consumeRestored(key) else null
                val restored = if (stored != null) (typedSaver.restore as UnaryCallback).invoke(stored) else null
                val initial = if (restored == null) init.call() else restored
                holderSlot = SaveableHolder(typedSaver, registry, key, initial, inputs)
                hq.updateRememberedValue(holderSlot)
            }
            val holder = holderSlot as SaveableHolder
            // Inputs are compared element by element. When they differ from those stored in the
            // holder, the stored value is ignored and `init` runs again.
            if (Arrays.equals(inputs, holder.inputs)) {
                value = holder.value
            }
            // A null value, whether stored or caused by changed inputs, is always replaced by a
            // fresh `init` result.
            if (value == null) {
                value = init.call()
            }
            // The effect object is rebuilt when any of these six keys changes, so the registry
            // registration follows the current value, key and saver.
            val invalid = hq.changedInstance(holder) or hq.changedInstance(typedSaver) or hq.changedInstance(registry) or hq.changed(key) or
                hq.changedInstance(value) or hq.changedInstance(inputs)
            var effectSlot = hq.rememberedValue()
            if (invalid || effectSlot == empty) {
                effectSlot = SaveableEffect(holder, typedSaver, registry, key, value, inputs)
                hq.updateRememberedValue(effectSlot)
            }
            // The effect runs after the composition is applied, not during it, so the registry
            // never sees a value from an abandoned composition.
            Effects.sideEffect(effectSlot as Action, hq)
            return value
        }

        @JvmStatic
        fun unsupportedTypeMessage(value: Any?): String {
            // Builds the error text shown when a value cannot be stored in a Bundle; `value` is
            // included through toString.
            return value.toString() + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        @JvmStatic
        fun generationalId(spec: WorkSpec): GenerationalId {
            // Builds a GenerationalId from two fields of the WorkSpec.
            return GenerationalId(spec.b, spec.u)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                // Only IOException is swallowed; any other exception from close() still
                // propagates, and a null closeable is ignored.
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        // Reports the cursor rectangle, in root coordinates, to the active input session
        @JvmStatic
        fun notifyCursorRect(
            value: FieldValue,
            setup: TextSetup,
            layout: LayoutResult,
            coordinates: Coordinates,
            session: InputSession,
            focused: Boolean,
            offsetMap: OffsetMap,
        ) {
            // Nothing is reported while the field is unfocused.
            if (!focused) {
                return
            }
            // Uses the selection's larger end, mapped into the transformed text, so a reversed
            // selection still reports its far end.
            var offset = offsetMap.toTransformed(RangeOps.max(value.selection))
            val rect: BoxRect
            // An offset inside the text uses that character's cursor rect. An offset at the end
            // steps back one position, because the end itself has no character.
            if (offset < layout.input.text.raw.length) {
                rect = layout.cursorRect(offset)
            } else if (offset != 0) {
                offset--
                rect = layout.cursorRect(offset)
            } else {
                // Empty text has no character to measure, so the rect is 1 wide and as tall as the
                // integer height in the low 32 bits of the default text size.
                val density = setup.density
                val fontResolver = setup.fontResolver
                val size = DefaultTextSize.compute(setup.style, density, fontResolver)
                rect = BoxRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            val left = rect.left
            val leftBits = left.toRawBits().toLong()
            val top = rect.top
            // The rect's top-left is packed as x in the high 32 bits and y in the low 32 bits,
            // then converted from local to root coordinates.
            val rootPosition = coordinates.toRoot((leftBits shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
            val rootX = Float.fromBits((rootPosition shr 32).toInt())
            val rootY = Float.fromBits((rootPosition and 0xffffffffL).toInt())
            val rootXBits = rootX.toRawBits().toLong()
            val packedPosition = (rootY.toRawBits().toLong() and 0xffffffffL) or (rootXBits shl 32)
            val width = rect.right - left
            val height = rect.bottom - top
            // Width and height are packed the same way, so the root rect keeps the local rect's
            // size and only its position moves.
            val rootRect = RectOps.fromOffsetSize(packedPosition, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
            // Only the session that is still current in its service reports the rect; a stale
            // session stays silent.
            if ((session.service.current.get() as InputSession?) == session) {
                session.platformInput.notifyFocusedRect(rootRect)
            }
        }

        @JvmStatic
        fun invalidateOwner(node: UiNodeRef) {
            // Forces the owner of the node to invalidate.
            NodeOwners.requireOwner(node).invalidate()
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            // The stream starts as null, so the finally block can run even if opening the resource
            // throws.
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyToFile(file, stream)
            } finally {
                // The resource stream is always closed here, because copyToFile leaves the input
                // stream open.
                closeQuietly(stream)
            }
        }

        @JvmStatic
        fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver: ContentResolver = context.contentResolver
            try {
                // A null descriptor and any IOException, including a missing file, both give null
                // instead of throwing.
                val descriptor: ParcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
                // Both the descriptor and the input stream are closed when the block ends. The
                // mapping stays valid after the channel closes, as NIO specifies for mapped
                // buffers.
                return descriptor.use {
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel: FileChannel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are allowed for this thread only for the length of the copy; the
            // previous policy is restored in the finally block.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // `false` means the file is truncated and overwritten, not appended to.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    // Each read writes only the bytes it returned. A 2500-byte stream can arrive
                    // as 1024, 1024 and 452 bytes, and then -1 ends the copy with true.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        return true
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                e.message
                // Any read or write failure turns into false and leaves a partly written file
                // behind; the exception's message is read but not used.
                return false
            } finally {
                closeQuietly(output)
                // The output is closed before the policy is restored, so the closing write is
                // still covered by the relaxed policy.
                StrictMode.setThreadPolicy(policy)
            }
        }

        @JvmStatic
        fun sameValue(first: Int, second: Int): Boolean {
            // Plain integer equality.
            return first == second
        }
    }
}
