/*
 * Handles values from the view model's flows by branching on a kind fixed at construction, so each
 * instance serves one flow. Message updates refresh the session monitor and repage the open
 * conversation. File failures become localized toasts on the main thread. The debug switch starts
 * the debug observer, guarded by the view model's flag. Debug messages are copied into the chat as
 * local notices.
 */
package unnamed

import android.app.Application
import android.widget.Toast
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the view model's flows; [kind] selects the flow it serves:
 * 0 message list, 1 file send failures, 2 debug mode switch, otherwise debug messages.
 */
class ChatEventHandler(private val viewModel: ChatViewModel, private val kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        // The emitted value is not read here; each emission only triggers a refresh.
        viewModel.sessionStateMonitor.refresh()
        val peerID = viewModel.chatState.getSelectedPeerId()
        // With no selected peer there is nothing to repage.
        if (peerID != null) {
          viewModel.updatePagingConversation()
        }
      }
      1 -> {
        val failure = value as FileSendFailure
        val application = viewModel.getApplication<Application>()
        // Error texts are matched exactly; any other wording falls to the generic send-failed
        // message.
        val string = when (failure.error) {
          "File is empty" -> application.getString(R.string.error_file_empty)
          "Failed to read file" -> application.getString(R.string.error_file_read_failed)
          "Permission denied" -> application.getString(R.string.error_file_permission_denied)
          "Out of memory - file too large" -> application.getString(R.string.error_file_out_of_memory)
          "File I/O error" -> application.getString(R.string.error_file_io)
          "File not found" -> application.getString(R.string.error_file_not_found)
          "Failed to encode file for sending" -> application.getString(R.string.error_file_encode_failed)
          "Channel encryption failed - file not sent" ->
            application.getString(R.string.error_file_channel_encryption_failed)
          "File is too large to send" -> {
            val maxSize = failure.maxSize
            // A null max size shows the literal "1 MB" instead.
            application.getString(R.string.error_file_too_large, maxSize ?: "1 MB")
          }
          else -> application.getString(R.string.error_file_send_failed)
        }
        // Toasts must be shown on the main thread.
        withContext(Dispatchers.Main) {
          Toast.makeText(application, string, Toast.LENGTH_SHORT).show()
        }
      }
      2 -> {
        // The flag is set before the observer starts, so later true emissions start nothing new.
        if (value as Boolean && !viewModel.debugObserverStarted) {
          viewModel.debugObserverStarted = true
          viewModel.startDebugMessageObserver()
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val messages = value as List<SystemMessage>
        if (viewModel.debugSettingsManager.debugMessagesEnabled.value &&
          (viewModel.chatState.pinned.value is Defaults2)
        ) {
          // Only the newest message is added; an empty list adds nothing.
          val systemMessage = messages.lastOrNull()
          if (systemMessage != null) {
            viewModel.messageManager.addMessage(
              NoghtehaMessage(
                sender = "system",
                content = systemMessage.text,
                timestamp = Date(),
                isRelay = false,
                isLocalNotice = true,
              )
            )
          }
        }
      }
    }
  }
}
