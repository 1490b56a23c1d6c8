package com.torrara.noghteha.di;

import android.app.Application;

import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import unnamed.ChannelKey;
import unnamed.ChannelManager;
import unnamed.ModuleScope;
import unnamed.NotificationController;

/**
 * Static helpers the view-model wiring hands work to. processPayload decrypts a channel payload
 * (the 12-byte GCM IV followed by the ciphertext, as ChannelManager.encryptAndSend writes it) with
 * the channel's key.
 */
public final class ViewModelModule {
    private ViewModelModule() {
    }

    /** The plaintext, or null without a key for the channel or when the payload does not decrypt. */
    public static byte[] processPayload(ChannelManager channelManager, byte[] payload, String channel) {
        ChannelKey channelKey = (ChannelKey) channelManager.channelKeys.get(channel);
        if (channelKey == null || payload.length <= 12) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, channelKey.key, new GCMParameterSpec(128, payload, 0, 12));
            return cipher.doFinal(payload, 12, payload.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ChatActionContinuation's default branch, the only one that returns a value: the notification
     * sender the controller posts through. No caller in the tree makes that branch or reads the counter.
     */
    public static Object provide(NotificationController controller, AtomicLong counter, Application application) {
        return controller.compat;
    }

    /** SwitchFunction's default kind: what the scope binds under the key. */
    public static Object provide(ModuleScope scope, String key) {
        return scope.provide(key);
    }
}
