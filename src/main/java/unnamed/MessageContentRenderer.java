package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.DeliveryStatus;
import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoghtehaMessage;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/*
 * Just render the contect. do not mess with other things
 * No mutating 
 */
public abstract class MessageContentRenderer
{
    public static final void renderPartialDeliveryMessage(int changed, Composer composer, Function1 onCancel, NoghtehaMessage message, boolean isOutgoing)
    {
        hT.s(message, "message");

        composer.tag(1908786992);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.j(onCancel) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.i(isOutgoing) ? 256 : 128;
        }

        // Nothing changed and the composer allows skipping
        if ((dirty & 0x93) == 146 && composer.init()) {
            composer.idx();
        } else {

            String trim = wE0.L(message.getContent()).toString();
            DeliveryStatus deliveryStatus = message.getDeliveryStatus();

            Qj0 pair;

            if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {

                DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;

                if (partial.getTotal() > 0 && partial.getReached() < partial.getTotal()) {
                    Float ratio = (float) partial.getReached() / partial.getTotal();
                    long primary = TextColors.PRIMARY;
                    Wn color = new Wn(primary);
                    pair = new Qj0(ratio, color);
                } else {
                    pair = new Qj0(null, null);
                }

            } else {
                pair = new Qj0(null, null);
            }

            Float progress = (Float) pair.c;
            Wn progressColor = (Wn) pair.d;

            Nc verticalAlignment = OC.p;
            P70 modifier = P70.c;
            Cu0 rowPolicy = Bu0.b(R9.b, verticalAlignment, composer, 48);

            int compoundKey = composer.ret;
            Ol0 localMap = composer.n();
            S70 materialized = gT.is(composer, modifier);

            zq.e.getClass();

            Wq nodeFactory = yq.c;

            composer.log();

            if (composer.res) {
                composer.m(nodeFactory);
            } else {
                composer.map();
            }

            H4 setMeasurePolicy = yq.f;
            sZ.idx(composer, setMeasurePolicy, rowPolicy);
            H4 setLocalMap = yq.e;
            sZ.idx(composer, setLocalMap, localMap);
            H4 setCompositeKey = yq.g;

            if (composer.res || !hT.m(composer.tmp(), compoundKey)) {
                eo.v(compoundKey, composer, compoundKey, setCompositeKey);
            }

            H4 setModifier = yq.d;
            sZ.idx(composer, setModifier, materialized);

            sZ.e(trim, progress, progressColor, composer, 0);

            composer.key(1599089448);

            // Cancel button while the message is still being delivered
            if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                float buttonSize = 48;
                S70 sized = androidx.compose.foundation.layout.d.n(modifier, buttonSize, buttonSize, 0.0F, 12);

                composer.key(-1633490746);

                int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object cancelResult = composer.tmp();

                if (invalid != 0 || cancelResult == Cq.b) {
                    cancelResult = new CancelCallback(onCancel, message, 5);
                    composer.str(cancelResult);
                }

                YL cancelClick = (YL) cancelResult;
                composer.q(false);

                S70 clickable = androidx.compose.foundation.b.f(sized, false, null, null, cancelClick, 7);
                Oc center = OC.j;
                t30 outerPolicy = Rg.e(center, false);

                int outerKey = composer.ret;
                Ol0 outerLocalMap = composer.n();
                S70 outerMaterialized = gT.is(composer, clickable);

                composer.log();

                if (composer.res) {
                    composer.m(nodeFactory);
                } else {
                    composer.map();
                }

                sZ.idx(composer, setMeasurePolicy, outerPolicy);
                sZ.idx(composer, setLocalMap, outerLocalMap);

                if (composer.res || !hT.m(composer.tmp(), outerKey)) {
                    eo.v(outerKey, composer, outerKey, setCompositeKey);
                }

                sZ.idx(composer, setModifier, outerMaterialized);

                S70 background = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 26),
                        Wn.c(0.6F, 14, Wn.d), vu0.b);

                t30 innerPolicy = Rg.e(center, false);
                int innerKey = composer.ret;
                Ol0 innerLocalMap = composer.n();
                S70 innerMaterialized = gT.is(composer, background);

                composer.log();

                if (composer.res) {
                    composer.m(nodeFactory);
                } else {
                    composer.map();
                }

                sZ.idx(composer, setMeasurePolicy, innerPolicy);
                sZ.idx(composer, setLocalMap, innerLocalMap);

                if (composer.res || !hT.m(composer.tmp(), innerKey)) {
                    eo.v(innerKey, composer, innerKey, setCompositeKey);
                }

                sZ.idx(composer, setModifier, innerMaterialized);

                dR closeIcon = Jx.buf();
                String stringResource = ZX.in(R.string.cd_cancel, composer);
                long iconTint = Wn.e;

                wQ.b(closeIcon, stringResource, androidx.compose.foundation.layout.d.k(modifier, 16), iconTint, composer, 3456, 0);

                composer.q(true);
                composer.q(true);
            }

            composer.q(false);
            composer.q(true);
        }

        Vq0 endRestartGroup = composer.u();

        if (endRestartGroup != null) {
            endRestartGroup.e = new ScopeUpdateFileMessage(message, onCancel, isOutgoing, changed);
        }
    }



    public static final void renderFileMessage(int changed, Composer composer, Function1 onCancel, NoghtehaMessage message, boolean isOutgoing)
    {
        hT.s(message, "message");

        composer.tag(-216119694);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.i(isOutgoing) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.j(onCancel) ? 256 : 128;
        }

        if ((dirty & 0x93) == 146 && composer.init()) {
            composer.idx();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            DeliveryStatus deliveryStatus = message.getDeliveryStatus();

            Float rawProgress;

            if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {
                DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;
                rawProgress = partial.getTotal() > 0 ? (float) partial.getReached() / partial.getTotal() : 0.0F;
            } else {
                rawProgress = null;
            }

            composer.key(5004770);
            boolean wasChanged = composer.h(trim);
            Object result = composer.tmp();

            E5 empty = Cq.b;

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.str(result);
            }

            B90 bitmap = (B90) result;

            composer.q(false);

            composer.key(5004770);
            boolean wasChanged2 = composer.h(trim);
            Object result2 = composer.tmp();

            if (wasChanged2 || result2 == empty) {
                result2 = DX.min(Boolean.FALSE);
                composer.str(result2);
            }

            B90 loading = (B90) result2;

            composer.q(false);

            composer.key(5004770);
            boolean wasChanged3 = composer.h(trim);
            Object result3 = composer.tmp();

            if (wasChanged3 || result3 == empty) {
                result3 = DX.min(Boolean.FALSE);
                composer.str(result3);
            }

            B90 failed = (B90) result3;

            composer.q(false);

            composer.key(-1224400529);
            boolean wasChanged4 = composer.h(loading) | composer.h(bitmap) | composer.h(trim) | composer.h(failed);
            Object result4 = composer.tmp();

            if (wasChanged4 || result4 == empty) {
                result4 = new FilePacketSaver(null, loading, failed, bitmap, trim);
                composer.str(result4);
            }

            Function2 effect = (Function2) result4;

            composer.q(false);

            DT0.j(composer, effect, trim);

            NoghtehaFilePacket packet = (NoghtehaFilePacket) bitmap.getValue();

            if (packet != null) {

                composer.key(-262630931);

                composer.key(1849434622);

                Object result5 = composer.tmp();

                if (result5 == empty) {
                    result5 = new DefaultValueProvider(9);
                    composer.str(result5);
                }

                YL discrete = (YL) result5;

                composer.q(false);

                // Progress is only shown for outgoing messages
                Float shownProgress = isOutgoing ? rawProgress : null;

                composer.key(-1532481708);

                YL cancelClick;

                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {
                    composer.key(-1633490746);

                    int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                    Object result6 = composer.tmp();

                    if (invalid != 0 || result6 == empty) {
                        result6 = new CancelCallback(onCancel, message, 2);
                        composer.str(result6);
                    }

                    cancelClick = (YL) result6;

                    composer.q(false);
                } else {
                    cancelClick = null;
                }

                composer.q(false);

                ComparatorFactory.fileMessage(
                        packet,
                        discrete,
                        null,
                        shownProgress,
                        cancelClick,
                        trim,
                        composer,
                        48
                );

                composer.q(false);
            } else if ((Boolean) loading.getValue() && (Boolean) failed.getValue()) {

                composer.key(-261122347);

                String unavailable = ZX.in(R.string.file_unavailable, composer);
                fJ0 style = ((CN0) composer.l(EN0.b)).m;

                PI0.c(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.q(false);

            } else {

                composer.key(-261834107);

                Nc verticalAlignment = OC.p;
                P9 weightedSpacer = R9.h(8);
                P70 modifier = P70.c;
                S70 modifier2 = androidx.compose.foundation.layout.b.m(modifier, 0.0F, 4, 1);

                Cu0 rowPolicy = Bu0.b(weightedSpacer, verticalAlignment, composer, 54);

                int compoundKey = composer.ret;
                Ol0 localMap = composer.n();
                S70 materialized = gT.is(composer, modifier2);

                zq.e.getClass();

                Wq nodeFactory = yq.c;

                composer.log();

                if (composer.res) {
                    composer.m(nodeFactory);
                } else {
                    composer.map();
                }

                sZ.idx(composer, yq.f, rowPolicy);
                sZ.idx(composer, yq.e, localMap);

                H4 setCompositeKey = yq.g;

                if (composer.res || !hT.m(composer.tmp(), compoundKey)) {
                    eo.v(compoundKey, composer, compoundKey, setCompositeKey);
                }

                sZ.idx(composer, yq.d, materialized);

                S70 modifier3 = androidx.compose.foundation.layout.d.k(modifier, 16);
                long mutedColor = TextColors.MUTED;

                tp0.b(modifier3, mutedColor, 2, 0L, 0, composer, 438, 24);

                PI0.c(
                        ZX.in(R.string.loading, composer),
                        null,
                        mutedColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((CN0) composer.l(EN0.b)).m,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.q(true);
                composer.q(false);
            }
        }

        Vq0 endRestartGroup = composer.u();

        if (endRestartGroup != null) {
            endRestartGroup.e = new ScopeUpdateFileMessage(message, isOutgoing, onCancel, changed);
        }

    }



    public static final void renderImageMessage(
            NoghtehaMessage message,
            List imagePaths,
            dM onImageClick,
            Function1 onCancel,
            boolean isOutgoing,
            Composer composer,
            int changed)
    {

        hT.s(message, "message");
        hT.s(imagePaths, "imagePaths");

        composer.tag(1506005642);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.j(imagePaths) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.j(onImageClick) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composer.j(onCancel) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(isOutgoing) ? 16384 : 8192;
        }

        if ((dirty & 0x2493) == 9362 && composer.init()) {
            composer.idx();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            composer.key(5004770);
            boolean wasChanged = composer.h(trim);
            Object result = composer.tmp();

            E5 empty = Cq.b;

            Float rawProgress = null;

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.str(result);
            }

            B90 bitmap = (B90) result;

            composer.q(false);

            composer.key(5004770);
            boolean changedMessage = composer.h(trim);
            Object loadingState = composer.tmp();

            if (changedMessage || loadingState == empty) {
                loadingState = DX.min(Boolean.FALSE);
                composer.str(loadingState);
            }

            B90 loading = (B90) loadingState;

            composer.q(false);

            composer.key(5004770);
            boolean changedFailed = composer.h(trim);
            Object failedState = composer.tmp();

            if (changedFailed || failedState == empty) {
                failedState = DX.min(Boolean.FALSE);
                composer.str(failedState);
            }

            B90 failed = (B90) failedState;

            composer.q(false);

            composer.key(-1224400529);
            boolean wasChanged4 = composer.h(loading) | composer.h(trim) | composer.h(bitmap) | composer.h(failed);

            Object result4 = composer.tmp();

            if (wasChanged4 || result4 == empty) {
                result4 = new ImagePacketSaver(null, loading, bitmap, failed, trim);
                composer.str(result4);
            }

            Function2 effect = (Function2) result4;

            composer.q(false);

            DT0.j(composer, effect, trim);

            Bitmap bitmap2 = (Bitmap) bitmap.getValue();

            if (bitmap2 != null) {

                composer.key(188284582);

                G5 painter = new G5(bitmap2);

                float aspect = (float) bitmap2.getWidth() / bitmap2.getHeight();
                Float float2 = aspect;

                if (!(Math.abs(aspect) <= Float.MAX_VALUE) || !(aspect > 0.0F)) {
                    float2 = null;
                }

                float clamped;
                if (float2 != null) {
                    clamped = cZ.r(float2, 0.4F, 3.0F);
                } else {
                    clamped = 1.0F;
                }

                DeliveryStatus status = message.getDeliveryStatus();

                if (status instanceof DeliveryStatus.PartiallyDelivered) {
                    DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) status;
                    rawProgress = partial.getTotal() > 0
                            ? (float) partial.getReached() / partial.getTotal()
                            : 0.0F;
                }

                P70 modifier = P70.c;

                t30 boxPolicy = Rg.e(OC.d, false);

                int compoundKey = composer.ret;
                Ol0 localMap = composer.n();
                S70 materialized = gT.is(composer, modifier);

                zq.e.getClass();

                Wq nodeFactory = yq.c;

                composer.log();

                if (composer.res) {
                    composer.m(nodeFactory);
                } else {
                    composer.map();
                }

                H4 opType = yq.f;
                sZ.idx(composer, opType, boxPolicy);

                H4 applierKey = yq.e;
                sZ.idx(composer, applierKey, localMap);

                H4 composerKey = yq.g;

                if (composer.res || !hT.m(composer.tmp(), compoundKey)) {
                    eo.v(compoundKey, composer, compoundKey, composerKey);
                }

                H4 modifierOp = yq.d;
                sZ.idx(composer, modifierOp, materialized);

                androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;

                if (rawProgress != null && rawProgress < 1.0F && isOutgoing) {

                    composer.key(793795900);

                    float progress = rawProgress;

                    S70 modifier2 = Og.n(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), vu0.b(12));

                    composer.key(-1746271574);

                    boolean invalid = composer.j(imagePaths) | composer.h(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.tmp();

                    if (invalid || clickResult == empty) {
                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 2);
                        composer.str(clickResult);
                    }

                    YL startController = (YL) clickResult;
                    composer.q(false);

                    AppUtils.LoadingImage(
                            painter,
                            progress,
                            24,
                            16,
                            androidx.compose.foundation.b.f(modifier2, false, null, null, startController, 7),
                            composer,
                            3456
                    );

                    composer.q(false);

                } else {

                    composer.key(794529081);

                    String contentDescription = ZX.in(R.string.cd_image, composer);

                    S70 modifier3 = Og.n(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), vu0.b(12));

                    composer.key(-1746271574);

                    boolean invalid = composer.j(imagePaths) | composer.h(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.tmp();

                    if (invalid || clickResult == empty) {
                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 3);
                        composer.str(clickResult);
                    }

                    YL onClick = (YL) clickResult;
                    composer.q(false);

                    k30.l(
                            painter,
                            contentDescription,
                            androidx.compose.foundation.b.f(modifier3, false, null, null, onClick, 7),
                            composer
                    );

                    composer.q(false);
                }

                composer.key(-1359816574);

                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                    S70 aligned = boxScope.b(modifier, OC.g);
                    float buttonSize = 48;
                    S70 modifier4 = androidx.compose.foundation.layout.d.n(aligned, buttonSize, buttonSize, 0.0F, 12);

                    composer.key(-1633490746);

                    int invalidCancel = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                    Object cancelResult = composer.tmp();

                    if (invalidCancel != 0 || cancelResult == empty) {
                        cancelResult = new CancelCallback(onCancel, message, 4);
                        composer.str(cancelResult);
                    }

                    YL cancelCallback = (YL) cancelResult;
                    composer.q(false);

                    S70 clickableModifier = androidx.compose.foundation.b.f(modifier4, false, null, null, cancelCallback, 7);
                    Oc centerAlignment = OC.j;

                    t30 boxMeasure = Rg.e(centerAlignment, false);

                    int outerKey = composer.ret;
                    Ol0 outerLocalMap = composer.n();
                    S70 outerMaterialized = gT.is(composer, clickableModifier);

                    composer.log();

                    if (composer.res) {
                        composer.m(nodeFactory);
                    } else {
                        composer.map();
                    }

                    sZ.idx(composer, opType, boxMeasure);
                    sZ.idx(composer, applierKey, outerLocalMap);

                    if (composer.res || !hT.m(composer.tmp(), outerKey)) {
                        eo.v(outerKey, composer, outerKey, composerKey);
                    }

                    sZ.idx(composer, modifierOp, outerMaterialized);

                    S70 packetWrapper = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 22),
                            Wn.c(0.6F, 14, Wn.d), vu0.b);

                    t30 boxMeasure2 = Rg.e(centerAlignment, false);
                    int innerKey = composer.ret;
                    Ol0 innerLocalMap = composer.n();
                    S70 innerMaterialized = gT.is(composer, packetWrapper);

                    composer.log();

                    if (composer.res) {
                        composer.m(nodeFactory);
                    } else {
                        composer.map();
                    }

                    sZ.idx(composer, opType, boxMeasure2);
                    sZ.idx(composer, applierKey, innerLocalMap);

                    if (composer.res || !hT.m(composer.tmp(), innerKey)) {
                        eo.v(innerKey, composer, innerKey, composerKey);
                    }

                    sZ.idx(composer, modifierOp, innerMaterialized);

                    dR closeIcon = Jx.buf();
                    String cancelDescription = ZX.in(R.string.cd_cancel, composer);
                    long iconTint = Wn.e;

                    wQ.b(closeIcon, cancelDescription, androidx.compose.foundation.layout.d.k(modifier, 14), iconTint, composer, 3456, 0);

                    composer.q(true);
                    composer.q(true);
                }

                composer.q(false);
                composer.q(true);

                composer.q(false);
            } else {

                composer.key(191665473);

                String unavailable = ZX.in(R.string.image_unavailable, composer);
                fJ0 style = ((CN0) composer.l(EN0.b)).m;

                PI0.c(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.q(false);
            }
        }

        Vq0 endRestartGroup = composer.u();

        if (endRestartGroup != null) {
            endRestartGroup.e = new ScopeUpdateImageMessage(message, imagePaths, onImageClick, onCancel, isOutgoing, changed, 1);
        }

    }



    public static final void renderImageMessageWithProgress(NoghtehaMessage message, List imagePaths, dM onImageClick, Function1 onCancel, boolean isOutgoing, Composer composer, int changed)
    {
        hT.s(imagePaths, "imagePaths");

        composer.tag(-137799613);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.j(imagePaths) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.j(onImageClick) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composer.j(onCancel) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(isOutgoing) ? 16384 : 8192;
        }

        if ((dirty & 0x2493) == 9362 && composer.init()) {
            composer.idx();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            composer.key(5004770);
            boolean wasChanged = composer.h(trim);
            Object result = composer.tmp();

            E5 empty = Cq.b;

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.str(result);
            }

            B90 bitmap = (B90) result;

            composer.q(false);

            composer.key(5004770);
            boolean changedMessage = composer.h(trim);
            Object state = composer.tmp();

            if (changedMessage || state == empty) {
                state = DX.min(Boolean.FALSE);
                composer.str(state);
            }

            B90 loading = (B90) state;

            composer.q(false);

            composer.key(-1746271574);
            boolean wasChanged3 = composer.h(loading) | composer.h(trim) | composer.h(bitmap);

            Object result3 = composer.tmp();

            if (wasChanged3 || result3 == empty) {
                result3 = new ImagePacketLoader(trim, loading, bitmap, null);
                composer.str(result3);
            }

            Function2 effect = (Function2) result3;

            composer.q(false);

            DT0.j(composer, effect, trim);

            Bitmap bitmap2 = (Bitmap) bitmap.getValue();

            if (bitmap2 != null) {

                composer.key(802449056);

                G5 painter = new G5(bitmap2);

                float aspect = (float) bitmap2.getWidth() / bitmap2.getHeight();
                Float float2 = aspect;

                if (!(Math.abs(aspect) <= Float.MAX_VALUE) || !(aspect > 0.0F)) {
                    float2 = null;
                }

                float clamped;
                if (float2 != null) {
                    clamped = cZ.r(float2, 0.4F, 3.0F);
                } else {
                    clamped = 1.0F;
                }

                DeliveryStatus deliveryStatus = message.getDeliveryStatus();

                Float rawProgress;

                if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {
                    DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;
                    rawProgress = partial.getTotal() > 0
                            ? (float) partial.getReached() / partial.getTotal()
                            : 0.0F;
                } else {
                    rawProgress = null;
                }

                P70 modifier = P70.c;

                t30 boxPolicy = Rg.e(OC.d, false);

                int compoundKey = composer.ret;
                Ol0 localMap = composer.n();
                S70 materialized = gT.is(composer, modifier);

                zq.e.getClass();
                Wq nodeFactory = yq.c;

                composer.log();

                if (composer.res) {
                    composer.m(nodeFactory);
                } else {
                    composer.map();
                }

                H4 opType = yq.f;
                sZ.idx(composer, opType, boxPolicy);

                H4 applierKey = yq.e;
                sZ.idx(composer, applierKey, localMap);

                H4 composerKey = yq.g;

                if (composer.res || !hT.m(composer.tmp(), compoundKey)) {
                    eo.v(compoundKey, composer, compoundKey, composerKey);
                }

                H4 modifierOp = yq.d;

                sZ.idx(composer, modifierOp, materialized);

                androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;

                if (rawProgress != null && rawProgress < 1.0F && isOutgoing) {

                    composer.key(1486619769);

                    float progress = rawProgress;

                    S70 modifier2 = Og.n(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), vu0.b(12));

                    composer.key(-1746271574);

                    boolean invalid = composer.j(imagePaths) | composer.h(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.tmp();

                    if (invalid || clickResult == empty) {

                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 0);
                        composer.str(clickResult);
                    }

                    YL startController = (YL) clickResult;

                    composer.q(false);

                    AppUtils.LoadingImage(
                            painter,
                            progress,
                            24,
                            16,
                            androidx.compose.foundation.b.f(modifier2, false, null, null, startController, 7),
                            composer,
                            3456
                    );

                    composer.q(false);

                } else {

                    composer.key(1487297894);

                    String contentDescription = ZX.in(R.string.cd_image, composer);

                    S70 modifier3 = Og.n(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), vu0.b(12));

                    composer.key(-1746271574);

                    boolean invalid = composer.j(imagePaths) | composer.h(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.tmp();

                    if (invalid || clickResult == empty) {

                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 1);
                        composer.str(clickResult);
                    }

                    YL onClick = (YL) clickResult;
                    composer.q(false);

                    k30.l(
                            painter,
                            contentDescription,
                            androidx.compose.foundation.b.f(modifier3, false, null, null, onClick, 7),
                            composer
                    );

                    composer.q(false);
                }

                composer.key(740737085);

                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                    S70 aligned = boxScope.b(modifier, OC.g);
                    float buttonSize = 48;
                    S70 modifier4 = androidx.compose.foundation.layout.d.n(aligned, buttonSize, buttonSize, 0.0F, 12);

                    composer.key(-1633490746);

                    int invalidCancel = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
                    Object cancelResult = composer.tmp();

                    if (invalidCancel != 0 || cancelResult == empty) {
                        cancelResult = new CancelCallback(onCancel, message, 3);
                        composer.str(cancelResult);
                    }

                    YL cancelCallback = (YL) cancelResult;

                    composer.q(false);

                    S70 packetModifier = androidx.compose.foundation.b.f(modifier4, false, null, null, cancelCallback, 7);
                    Oc centerAlignment = OC.j;

                    t30 boxMeasure = Rg.e(centerAlignment, false);

                    int outerKey = composer.ret;
                    Ol0 outerLocalMap = composer.n();
                    S70 outerMaterialized = gT.is(composer, packetModifier);

                    composer.log();

                    if (composer.res) {
                        composer.m(nodeFactory);
                    } else {
                        composer.map();
                    }

                    sZ.idx(composer, opType, boxMeasure);
                    sZ.idx(composer, applierKey, outerLocalMap);

                    if (composer.res || !hT.m(composer.tmp(), outerKey)) {
                        eo.v(outerKey, composer, outerKey, composerKey);
                    }

                    sZ.idx(composer, modifierOp, outerMaterialized);

                    S70 packetWrapper = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 22),
                            Wn.c(0.6F, 14, Wn.d), vu0.b);
                    t30 boxMeasure2 = Rg.e(centerAlignment, false);

                    int innerKey = composer.ret;
                    Ol0 innerLocalMap = composer.n();
                    S70 innerMaterialized = gT.is(composer, packetWrapper);

                    composer.log();

                    if (composer.res) {
                        composer.m(nodeFactory);
                    } else {
                        composer.map();
                    }

                    sZ.idx(composer, opType, boxMeasure2);
                    sZ.idx(composer, applierKey, innerLocalMap);

                    if (composer.res || !hT.m(composer.tmp(), innerKey)) {
                        eo.v(innerKey, composer, innerKey, composerKey);
                    }

                    sZ.idx(composer, modifierOp, innerMaterialized);

                    dR closeIcon = Jx.buf();
                    String cancelDescription = ZX.in(R.string.cd_cancel, composer);
                    long iconTint = Wn.e;

                    wQ.b(closeIcon, cancelDescription, androidx.compose.foundation.layout.d.k(modifier, 14), iconTint, composer, 3456, 0);

                    composer.q(true);
                    composer.q(true);
                }

                composer.q(false);
                composer.q(true);
                composer.q(false);

            } else {

                composer.key(805627176);

                String unavailable = ZX.in(R.string.image_unavailable, composer);
                fJ0 style = ((CN0) composer.l(EN0.b)).m;

                PI0.c(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.q(false);
            }
        }

        Vq0 endRestartGroup = composer.u();

        if (endRestartGroup != null) {
            endRestartGroup.e = new ScopeUpdateImageMessage(message, imagePaths, onImageClick, onCancel, isOutgoing, changed, 0);
        }

    }

    public static final void renderTextMessage(
            NoghtehaMessage message,
            boolean isSelected,
            boolean isHighlighted,
            Context context,
            Composer composer,
            int changed) {

        hT.s(message, "message");
        hT.s(context, "context");

        composer.tag(-119871019);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.i(isSelected) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.i(isHighlighted) ? 256 : 128;
        }

        if ((dirty & 0x93) == 146 && composer.init()) {
            composer.idx();
        } else {

            String stripControlChars = stripControlChars(message.getContent());

            composer.key(768087123);

            long textColor;

            if (isSelected) {
                textColor = isHighlighted ? TextColors.HIGHLIGHT : TextColors.REGULAR;
            } else {
                textColor = ((co) composer.l(fo.b)).r;
            }

            composer.q(false);

            PI0.c(
                    stripControlChars,
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((CN0) composer.l(EN0.b)).l,
                    composer,
                    0,
                    0,
                    65530
            );

        }

        Vq0 endRestartGroup = composer.u();

        if (endRestartGroup != null) {
            endRestartGroup.e = new RenderTextMessageScope(message, isSelected, isHighlighted, context, changed);
        }

    }



    public static final Bitmap decodeSampledBitmap(String imgPath)
    {

        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);

            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }

            // Guard against corrupt/malicious images that report absurd dimensions
            if ((long) opts.outWidth * opts.outHeight > 50_000_000L) {

                hT.s("Refusing oversized image: " + opts.outWidth + "" + opts.outHeight, "msg");
                return null;

            }

            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            int height = opts.outHeight;
            int width = opts.outWidth;
            int inSampleSize = 1;

            // Largest power of two that keeps both halves at least 640px
            if (height > 640 || width > 640) {

                int halfHeight = height / 2;
                int halfWidth = width / 2;

                while ((halfHeight / inSampleSize) >= 640 && (halfWidth / inSampleSize) >= 640) {
                    inSampleSize *= 2;
                }

            }

            decodeOpts.inSampleSize = inSampleSize;

            String mimeType = opts.outMimeType;

            if (hT.m(mimeType, "image/jpeg")) {
                decodeOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            return BitmapFactory.decodeFile(imgPath, decodeOpts);

        } catch (OutOfMemoryError outOfMemoryError) {

            System.gc();
        } catch (Exception exception) {

            Logger.error("Failed to decode image: ", exception.getMessage(), "msg");
        }

        return null;

    }

    public static final Set strippedChars = ia.a(new char[]{});
    
    public static final String stripControlChars(String raw) {

        hT.s(raw, "raw");

        StringBuilder builder = new StringBuilder();
        int length = raw.length();

        for (int index = 0; index < length; index++) {

            char c = raw.charAt(index);

            if (c == '\n' || c == '\t') {

                builder.append(c);

            } else if (!Character.isISOControl(c) && !strippedChars.contains(Character.valueOf(c))) {

                builder.append(c);

            }

        }

        return builder.toString();

    }
}
