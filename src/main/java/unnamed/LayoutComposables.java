/*
 * Two Compose text-field entry points: one takes a TextFieldValue directly, the other takes a
 * plain String and keeps its own remembered TextFieldValue state. Each one records per-argument
 * change bits, lets the composer skip the body when nothing is new, and otherwise resolves
 * defaults, remembers a value-change callback and forwards everything, with repacked flag bits, to
 * ColorMath.renderField. It then stores a restart lambda in the scope returned by endRestartGroup.
 * The startRestartGroup, startDefaults, endDefaults and endRestartGroup calls must stay paired in
 * this order so the composer's groups line up.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;

public abstract class LayoutComposables {
    static {
        float size = 40;
        PackedFloats.pack(size, size);
    }

    /**
     * Uses the given field value as is; enabled, readOnly, singleLine, minLines,
     * interactionSource, colors and composer are replaced by fixed values whenever defaults run,
     * so their flag slots are marked fixed without asking the composer.
     */
    public static final void SetupRow(TextFieldValue value, Function1 onValueChange,
                                Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle,
                                KeyboardOptions keyboardOptions, TextFieldOptions onKeyEvent, boolean singleLine,
                                int maxLines, int minLines,
                                Factory visualTransformation,
                                Function1 interactionSource, Emitter colors, TextFieldColors shape,
                                ImageActions composer, Composer $changed, int changed, int changed1) {
        $changed.startRestartGroup(1804514146);
        // Bit flags recording which arguments changed since the previous composition
        int dirty;
        // Each argument owns a three-bit slot: value at bits 1-3, onValueChange at 4-6, modifier
        // at 7-9, and so on. A slot the caller left zero is filled here with 4 (changed) or 2
        // (same), shifted into place; for example onValueChange becomes 32 or 16.
        if ((changed & 6) == 0) {
            dirty = ($changed.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int unchangedFlag = 16;
        if ((changed & 0x30) == 0) {
            dirty |= $changed.changedInstance(onValueChange) ? 32 : 16;
        }
        // 0x6c00 marks the enabled and readOnly slots (bits 10-15) as fixed, 0b11 in each.
        int dirtyStyle = ((changed & 0x180) == 0 ? dirty | ($changed.changed(modifier) ? 256 : 128) : dirty) | 0x6c00;
        if ((changed & 0x30000) == 0) {
            dirtyStyle |= $changed.changed(textStyle) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirtyStyle |= $changed.changed(keyboardOptions) ? 1048576 : 524288;
        }
        // 0x6000000 does the same for the singleLine slot at bits 25-27.
        int dirtyAll = ((0xc00000 & changed) == 0 ? dirtyStyle | ($changed.changed(onKeyEvent) ? 8388608 : 4194304) : dirtyStyle) | 0x6000000;
        if ((0x30000000 & changed) == 0) {
            dirtyAll |= $changed.changed(maxLines) ? 536870912 : 268435456;
        }
        // The second flag int covers minLines, visualTransformation, interactionSource, colors,
        // shape and composer; minLines (6), interactionSource and colors (0xd80) and composer
        // (0x30000) are marked fixed outright.
        int dirty1Base = changed1 | 6;
        int dirty1Mid = ((changed1 & 0x30) == 0 ? dirty1Base | ($changed.changed(visualTransformation) ? 32 : unchangedFlag) : dirty1Base) | 0xd80;
        int dirty1 = 0x30000 | ((changed1 & 0x6000) == 0 ? dirty1Mid | ($changed.changed(shape) ? 16384 : 8192) : dirty1Mid);
        int notChanged = 0;
        Function1 textLayout;
        Emitter source;
        ImageActions decorationBox;
        // 0x12492493 keeps the low bit of every slot plus bit 0, and matching 0x12492492 means
        // every low bit is set and bit 0 is clear. Any slot with its low bit clear, such as a 4
        // (changed), makes the body run.
        if ($changed.shouldExecute(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378 || (0x12493 & dirty1) != 74898)) {
            $changed.startDefaults();
            // Bit 0 of changed with valid defaults means the defaults were already resolved on an
            // earlier pass, so the passed arguments are kept.
            if ((changed & 1) != 0 && !$changed.getDefaultsInvalid()) {
                $changed.skipToGroupEnd();
                textLayout = interactionSource;
                source = colors;
                decorationBox = composer;
            } else {
                DefaultCallbacks layoutIgnored = DefaultCallbacks.layoutIgnored;
                DefaultDecoration defaultDecoration = DecorationBoxes.forValue;
                textLayout = layoutIgnored;
                decorationBox = defaultDecoration;
                singleLine = false;
                readOnly = false;
                minLines = 1;
                source = null;
                enabled = true;
            }
            $changed.endDefaults();
            KeyboardOptionsState imeOptions = keyboardOptions.toImeOptions(singleLine);
            boolean softWrap = !singleLine;
            // singleLine forces both line bounds to 1 and turns soft wrap off; otherwise minLines
            // and maxLines pass through, so minLines 1 and maxLines 5 stay 1 to 5.
            int lineMin = singleLine ? 1 : minLines;
            int lineMax = singleLine ? 1 : maxLines;
            // The callback wrapper is rebuilt only when value's slot reads 4 or onValueChange's
            // reads 32, or when the slot is still empty on first composition.
            int inputsChanged = ((dirtyAll & 0xe) == 4 ? 1 : 0) | ((dirtyAll & 0x70) == 32 ? 1 : notChanged);
            Object remembered = $changed.rememberedValue();
            if (inputsChanged != 0 || remembered == SlotDefaults.EMPTY) {
                remembered = new ValueLambda(9, value, onValueChange);
                $changed.updateRememberedValue(remembered);
            }
            Function1 onChange = (Function1) remembered;
            // Shifting the second int left by 9 moves its slots to where renderField expects them;
            // for example visualTransformation's bits 4-6 (0x70) land on 0xe000.
            int shifted = dirty1 << 9;
            // Value's slot (0xe) and modifier's (0x380) pass through, while onValueChange's is
            // dropped because renderField receives the remembered wrapper instead.
            ColorMath.renderField(value, onChange, modifier, textStyle, visualTransformation, textLayout, source, shape, softWrap, lineMax, lineMin, imeOptions, onKeyEvent, enabled, readOnly, decorationBox, null, $changed,
                    dirtyAll & 0x38e | dirtyAll >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000,
                    dirtyAll & 0xe000 | (dirtyAll >> 15 & 0x380 | dirtyAll & 0x1c00) | dirty1 & 0x70000);
        } else {
            // Skipped: the body does not run, and the incoming arguments go into the restart
            // lambda unchanged.
            $changed.skipToGroupEnd();
            textLayout = interactionSource;
            source = colors;
            decorationBox = composer;
        }
        RestartScope scope = $changed.endRestartGroup();
        // A restart block is stored only when a scope comes back; it captures the arguments after
        // defaults and the original flag ints, not the computed dirty bits.
        if (scope != null) {
            scope.block = new ContentLambda(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, onKeyEvent, singleLine, maxLines, minLines, visualTransformation, textLayout, source, shape, decorationBox, changed, changed1);
        }
    }

    /**
     * Same flow as SetupRow, but it starts from a String and honours defaults: each set bit of
     * defaults marks an argument the caller omitted, for example 8 for enabled, 0x40 for
     * keyboardOptions, 0x200 for maxLines and 0x8000 for composer.
     */
    public static final void SetupColumn(String text, Function1 onValueChange, Modifier modifier,
                                         boolean enabled, boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions,
                                         TextFieldOptions onKeyEvent, boolean singleLine, int maxLines,
                                         int minLines, Factory visualTransformation,
                                         Function1 interactionSource, Emitter colors, TextFieldColors shape,
                                         ImageActions composer, Composer $changed, int changed, int changed1, int defaults) {
        $changed.startRestartGroup(945255183);
        // Bit flags recording which arguments changed; bits of "defaults" mark arguments left at their default
        int dirty;
        if ((changed & 6) == 0) {
            dirty = ($changed.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= $changed.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= $changed.changed(modifier) ? 256 : 128;
        }
        // An omitted argument has its slot marked fixed (both bits) instead of being compared by
        // the composer.
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= $changed.changed(enabled) ? 2048 : 1024;
        }
        int readOnlyDefault = defaults & 0x10;
        int changedFlag = 16384;
        if (readOnlyDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= $changed.changed(readOnly) ? 16384 : 8192;
        }
        int unchangedFlag = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= $changed.changed(textStyle) ? 131072 : 65536;
        }
        int keyboardOptionsDefault = defaults & 0x40;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= $changed.changed(keyboardOptions) ? 1048576 : 524288;
        }
        int keyEventDefault = defaults & 0x80;
        if (keyEventDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= $changed.changed(onKeyEvent) ? 8388608 : 4194304;
        }
        int singleLineDefault = defaults & 0x100;
        if (singleLineDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= $changed.changed(singleLine) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            // maxLines is handled apart: when omitted, its slot is set to 'same' here and cleared
            // later, because its default depends on singleLine.
            dirty |= (defaults & 0x200) == 0 && $changed.changed(maxLines) ? 536870912 : 268435456;
        }
        int minLinesDefault = defaults & 0x400;
        int dirty1;
        if (minLinesDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | ($changed.changed(minLines) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int transformationDefault = defaults & 0x800;
        if (transformationDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= $changed.changed(visualTransformation) ? 32 : 16;
        }
        int dirty1All = dirty1 | 0x180;
        int sourceDefault = defaults & 0x2000;
        if (sourceDefault != 0) {
            dirty1All = dirty1 | 0xd80;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1All |= $changed.changed(colors) ? 2048 : 1024;
        }
        int brushDefault = defaults & 0x4000;
        if (brushDefault != 0) {
            dirty1All |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            // The inverted test still gives 16384 when shape changed and 8192 when it did not, the
            // same mapping as the other slots.
            dirty1All |= !$changed.changed(shape) ? 8192 : changedFlag;
        }
        int decorationDefault = defaults & 0x8000;
        if (decorationDefault != 0) {
            dirty1All |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1All |= $changed.changedInstance(composer) ? 131072 : unchangedFlag;
        }
        boolean always = true;
        TextFieldOptions keyActions;
        KeyboardOptions options;
        Factory transformation;
        Function1 textLayout;
        Emitter source;
        TextFieldColors cursorBrush;
        ImageActions decorationBox;
        // Same skip test as in SetupRow, run on this function's first int and its second int.
        if ($changed.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x12493 & dirty1All) != 74898)) {
            $changed.startDefaults();
            if ((changed & 1) != 0 && !$changed.getDefaultsInvalid()) {
                $changed.skipToGroupEnd();
                // 0x8fffffff clears bits 28-30, the maxLines slot, so a computed default is never
                // reported as unchanged.
                if ((defaults & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                options = keyboardOptions;
                keyActions = onKeyEvent;
                transformation = visualTransformation;
                textLayout = interactionSource;
                source = colors;
                cursorBrush = shape;
                decorationBox = composer;
            } else {
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (keyboardOptionsDefault != 0) {
                    options = KeyboardOptions.DEFAULT;
                } else {
                    options = keyboardOptions;
                }
                if (keyEventDefault != 0) {
                    keyActions = TextFieldOptions.DEFAULT;
                } else {
                    keyActions = onKeyEvent;
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if ((defaults & 0x200) != 0) {
                    // An omitted maxLines follows singleLine: 1 for a single line, otherwise
                    // Integer.MAX_VALUE.
                    if (singleLine) {
                        maxLines = 1;
                    } else {
                        maxLines = Integer.MAX_VALUE;
                    }
                    dirty &= 0x8fffffff;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (transformationDefault != 0) {
                    transformation = Transformations.IDENTITY;
                } else {
                    transformation = visualTransformation;
                }
                DefaultCallbacks layoutIgnored = DefaultCallbacks.textLayoutIgnored;
                if (sourceDefault != 0) {
                    source = null;
                } else {
                    source = colors;
                }
                if (brushDefault != 0) {
                    cursorBrush = new SolidBrush(Palette.CURSOR);
                } else {
                    cursorBrush = shape;
                }
                // textLayout gets the same default callback in both branches; only decorationBox
                // depends on whether composer was omitted.
                if (decorationDefault != 0) {
                    decorationBox = DecorationBoxes.forText;
                    textLayout = layoutIgnored;
                } else {
                    decorationBox = composer;
                    textLayout = layoutIgnored;
                }
            }
            $changed.endDefaults();
            // The internal field state is created once from text and then kept across
            // recompositions.
            Object remembered = $changed.rememberedValue();
            EmptySlot empty = SlotDefaults.EMPTY;
            if (remembered == empty) {
                remembered = StateFactory.stateOf(new TextFieldValue(6, 0L, text));
                $changed.updateRememberedValue(remembered);
            }
            ReadableValue valueState = (MutableValue) remembered;
            TextFieldValue current = (TextFieldValue) valueState.getValue();
            long selection = current.selection;
            // Each pass rebuilds the value from the latest text while keeping the stored selection
            // and composition, so new text from the caller does not reset the selection held in
            // state.
            TextFieldValue synced = new TextFieldValue(new StyledText(text), selection, current.composition);
            boolean syncedChanged = $changed.changed(synced);
            Object syncEffect = $changed.rememberedValue();
            // The sync effect is rebuilt whenever synced differs from the previous pass's, and is
            // handed to ByteArrays.sideEffect together with the composer.
            if (syncedChanged || syncEffect == empty) {
                syncEffect = new StateSyncLambda(7, synced, valueState);
                $changed.updateRememberedValue(syncEffect);
            }
            ByteArrays.sideEffect((EffectBlock) syncEffect, $changed);
            int textChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedText = $changed.rememberedValue();
            // lastText holds the latest text as state and is replaced only when text's slot reads
            // 4 (changed).
            if (textChanged != 0 || rememberedText == empty) {
                rememberedText = StateFactory.stateOf(text);
                $changed.updateRememberedValue(rememberedText);
            }
            MutableValue lastText = (MutableValue) rememberedText;
            KeyboardOptionsState imeOptions = options.toImeOptions(singleLine);
            boolean softWrap = !singleLine;
            int lineMin = singleLine ? 1 : minLines;
            int lineMax = singleLine ? 1 : maxLines;
            // The update callback is rebuilt when the lastText state object changes or when
            // onValueChange's slot reads 32; it captures onValueChange, the field state and
            // lastText.
            boolean callbackChanged = $changed.changed(lastText) | ((dirty & 0x70) != 32 ? false : always);
            Object rememberedCallback = $changed.rememberedValue();
            if (callbackChanged || rememberedCallback == empty) {
                rememberedCallback = new TextUpdateLambda(onValueChange, valueState, lastText, 3);
                $changed.updateRememberedValue(rememberedCallback);
            }
            Function1 onChange = (Function1) rememberedCallback;
            int shifted = dirty1All << 9;
            // Only modifier's bits (0x380) survive from the low slots, because renderField
            // receives synced and the remembered callback rather than text and onValueChange.
            ColorMath.renderField(synced, onChange, modifier, textStyle, transformation, textLayout, source, cursorBrush, softWrap, lineMax, lineMin, imeOptions, keyActions, enabled, readOnly, decorationBox, null, $changed,
                    dirty & 0x380 | dirty >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | 0x380000 & shifted | shifted & 0x1c00000,
                    dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | dirty1All & 0x70000);
        } else {
            $changed.skipToGroupEnd();
            options = keyboardOptions;
            keyActions = onKeyEvent;
            transformation = visualTransformation;
            textLayout = interactionSource;
            source = colors;
            cursorBrush = shape;
            decorationBox = composer;
        }
        RestartScope scope = $changed.endRestartGroup();
        if (scope != null) {
            // The restart lambda also keeps the defaults bits, next to the resolved options,
            // actions, transformation, brush and decoration.
            scope.block = new ContentLambdaB(text, onValueChange, modifier, enabled, readOnly, textStyle, options, keyActions, singleLine, maxLines, minLines, transformation, textLayout, source, cursorBrush, decorationBox, changed, changed1, defaults);
        }
    }
}
