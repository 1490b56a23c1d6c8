/*
 * Coroutine body that checks one audio file and sends it to a chat or to a peer. In order, it
 * checks that the file exists, prepares the chat, enforces a size limit, rejects empty files,
 * reads the file into a packet typed audio/mp4, and sends that packet as an Audio message. Each
 * problem ends in a single reportFailure call that passes a short reason, the file path and an
 * optional detail, after which the body returns Unit. The body never suspends.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoghtehaMessageType;

import java.io.File;
import java.io.IOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SendVoiceNoteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $filePath;
    public final ChatService this$0;
    public final String $chatId;
    public final String $peerId;

    public SendVoiceNoteTask(String filePath, ChatService chatService, String chatId, String peerId, Continuation continuation) {
        super(2, continuation);
        this.$filePath = filePath;
        this.this$0 = chatService;
        this.$chatId = chatId;
        this.$peerId = peerId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendVoiceNoteTask(this.$filePath, this.this$0, this.$chatId, this.$peerId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body right away; the
        // body never returns COROUTINE_SUSPENDED, so the result is always Unit.
        SendVoiceNoteTask sendVoiceNoteTask = (SendVoiceNoteTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sendVoiceNoteTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.$chatId;
        Unit unit = Unit.INSTANCE;
        ChatService chatService = this.this$0;
        String str2 = this.$filePath;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A Result failure passed in as the resume value is rethrown before any file work starts.
        ResultKt.throwOnFailure(obj);
        // Everything below is guarded, and the catches run in order: IOException,
        // SecurityException, OutOfMemoryError, then any other Exception. Each ends in one
        // reportFailure call, and any Error other than OutOfMemoryError still propagates.
        try {
            File file = new File(str2);
            if (!file.exists()) {
                chatService.reportFailure("File not found", str2, null);
                return unit;
            }
            String str5 = "File exists: size=" + file.length() + " bytes";
            Intrinsics.checkNotNullParameter(str5, "msg");
            // prepareChat runs after the existence check but before the size and empty checks, so
            // files rejected below still reach this call.
            ChatService.prepareChat(chatService, str);
            // The limit of 1047552 bytes is exactly 1023 KB, so the detail passed on is 1023 KB.
            if (file.length() > 1047552L) {
                String str6 = (1047552L / 1024) + " KB";
                String str7 = "File too large: " + file.length() + " bytes (max: 1047552)";
                Intrinsics.checkNotNullParameter(str7, "msg");
                chatService.reportFailure("File is too large to send", str2, str6);
                return unit;
            }
            // Zero length is checked only after the size limit.
            if (file.length() == 0L) {
                chatService.reportFailure("File is empty", str2, null);
                return unit;
            }
            NoghtehaFilePacket packet = ChatService.readFilePacket(file, "audio/mp4", null);
            if (packet == null) {
                chatService.reportFailure("Failed to read file", str2, null);
                return unit;
            }
            // A non-null chatId takes priority; peerId is used only when chatId is null.
            if (str != null) {
                ChatService.sendToChat(chatService, str, packet, str2, NoghtehaMessageType.Audio);
            } else {
                ChatService.sendToPeer(chatService, this.$peerId, packet, str2, NoghtehaMessageType.Audio);
            }
        } catch (IOException e) {
            String str10 = "IO error sending voice note: " + e.getMessage();
            Intrinsics.checkNotNullParameter(str10, "msg");
            chatService.reportFailure("File I/O error", str2, e.getMessage());
        } catch (SecurityException e2) {
            String str11 = "Permission denied sending voice note: " + e2.getMessage();
            Intrinsics.checkNotNullParameter(str11, "msg");
            chatService.reportFailure("Permission denied", str2, e2.getMessage());
        } catch (OutOfMemoryError unused) {
            chatService.reportFailure("Out of memory - file too large", str2, null);
        } catch (Exception e3) {
            String str13 = "Failed to send voice note: " + e3.getMessage();
            Intrinsics.checkNotNullParameter(str13, "msg");
            chatService.reportFailure("Failed to send file", str2, e3.getMessage());
        }
        return unit;
    }
}
