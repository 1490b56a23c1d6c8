/*
 * Collects small static helpers that Kotlin callers share: writes of a Compose composite key hash,
 * string resources read inside their own group, vector path starts, protobuf method ordinals,
 * prebuilt exceptions, log-message templates and toString endings. Many public methods are plain
 * aliases of one private helper, so a change to that helper changes every alias at once. Each
 * method works only on its arguments or on the caller's StringBuilder and keeps no state of its
 * own; the last method reaches ApplicationComponent through SwitchingProvider.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;
import java.util.Random;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.PlatformRandomKt;

// Static holder: R8-outlined Kotlin code (string templates, checked log messages, composite key hash
// writes and string resources in Compose groups, unboxed-enum ordinals, thrown errors).
public final class Strings2 {
    private Strings2() {
    }

    // ---- Compose: the write half of Updater.set(compositeKeyHash, SetCompositeKeyHash). The
    // caller has already compared the remembered value; the hash is remembered, then handed to the
    // node setter. The hash comes twice (once for remember, once for apply).

    private static void writeKeyHash(int remembered, Composer composer, int applied, Function2 setter) {
        // Remembering first puts the new hash in the slot table for the next recomposition's
        // comparison; apply then queues setter to run on the current node with applied, instead of
        // running it now.
        composer.updateRememberedValue(Integer.valueOf(remembered));
        composer.apply(Integer.valueOf(applied), setter);
    }

    /**
     * Alias of writeKeyHash, as are the seven methods after it; hash is remembered and applied is
     * handed to setter.
     */
    public static void updateKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void applyCompositeKey(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void updateCompositeKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void applyKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void setCompositeKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void applyCompositeKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void updateHash(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    public static void v(int hash, Composer composer, int applied, Function2 setter) {
        writeKeyHash(hash, composer, applied, setter);
    }

    // ---- Compose: stringResource(resId) read inside its own replace group. isNode is the argument
    // of the composer's end call: false ends the replace group, true a node group.

    private static String groupString(Composer group, int key, int resId, Composer composer, boolean isNode) {
        // The key lets recomposition match this group among its siblings; the resource read sits
        // between start and end so its own slots land inside this group.
        group.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, composer, 0);
        // isNode picks the end call: false gives endReplaceGroup, the counterpart of the start
        // above, true gives endNode; the string is returned only after the group is closed.
        if (isNode) {
            group.endNode();
        } else {
            group.endReplaceGroup();
        }
        return text;
    }

    public static String stringResource(Composer group, int key, int resId, Composer composer, boolean isNode) {
        return groupString(group, key, resId, composer, isNode);
    }

    public static String groupedString(Composer group, int key, int resId, Composer composer, boolean isNode) {
        return groupString(group, key, resId, composer, isNode);
    }

    public static String k(Composer group, int key, int resId, Composer composer, boolean isNode) {
        return groupString(group, key, resId, composer, isNode);
    }

    // ---- Compose icons: PathBuilder().moveTo(x, y), the start of each vector path.
    public static PathBuilder startPath(float x, float y) {
        // The returned builder has its pen at (x, y), so the caller's next lineTo or curve calls
        // draw from that point, e.g. startPath(12f, 2f).
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    // ---- Protobuf-lite dynamicMethod: MethodToInvoke is an unboxed enum stored as ordinal + 1 (0
    // stands for null), so the switch runs on value - 1 and a null method throws.

    private static int unboxedOrdinal(int value) {
        // Zero stands for null and throws NullPointerException; otherwise value 1 gives ordinal 0
        // and value 3 gives ordinal 2.
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int ordinalOf(int method) {
        return unboxedOrdinal(method);
    }

    public static int methodIndex(int method) {
        return unboxedOrdinal(method);
    }

    public static int methodOrdinal(int method) {
        return unboxedOrdinal(method);
    }

    // ---- Errors the caller throws.

    // error(message) / check(...) { message }.
    public static IllegalStateException illegalStateError(String message) {
        // Returned rather than thrown, so callers write throw illegalStateError(msg); the stack
        // trace is filled where it is built, in this method.
        return new IllegalStateException(message);
    }

    public static IllegalStateException e(String message) {
        return new IllegalStateException(message);
    }

    // The cast of a message to an extendable message, which no message here is.
    public static ClassCastException invalidProtocol(Object message) {
        // getClass on a null message throws NullPointerException before any ClassCastException
        // exists; the returned exception carries no message.
        message.getClass();
        return new ClassCastException();
    }

    // ---- Log messages: what is left of an inlined log call is the template, checked as a
    // non-null parameter named paramName.

    public static void logInfo(String a, int b, String c, String paramName) {
        // Java concatenation never yields null, since a null part prints as "null", so this check
        // passes; "id=", 5 and " peers" build "id=5 peers", which is not returned.
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void logMessage(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void logMessage(String a, String b, String paramName) {
        Intrinsics.checkNotNullParameter(a + b, paramName);
    }

    public static void logMessage(StringBuilder builder, String value, String paramName) {
        // The value is appended to the caller's builder itself, so the builder still holds it
        // after the call, as with logEvent and logAppended.
        Intrinsics.checkNotNullParameter(builder.append(value).toString(), paramName);
    }

    public static void logWarn(String a, String b, String paramName) {
        Intrinsics.checkNotNullParameter(a + b, paramName);
    }

    public static void logEvent(StringBuilder builder, String value, String paramName) {
        Intrinsics.checkNotNullParameter(builder.append(value).toString(), paramName);
    }

    public static void logAppended(StringBuilder builder, String suffix, String paramName) {
        Intrinsics.checkNotNullParameter(builder.append(suffix).toString(), paramName);
    }

    public static void log(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void logCount(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void joinParts(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void joinMessage(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    // ---- String templates.

    public static String concat(String a, String b) {
        // A null argument prints as "null": concat(null, "x") gives "nullx".
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String formatMention(String a, String b) {
        return a + b;
    }

    public static String formatMention(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendSeparator(String a, String b) {
        return a + b;
    }

    // "$text$mention$suffix".
    public static String insertMention(String text, String mention, String suffix) {
        // "hi " with "@peer" and "!" gives "hi @peer!".
        return text + mention + suffix;
    }

    public static String appendSuffix(String a, String b) {
        return a + b;
    }

    // Parameters are reordered: "$prefix$value" (a byte prints as its number).
    public static String prefixed(byte value, String prefix) {
        // A byte prints signed: value -1 with "b=" gives "b=-1", not "b=255".
        return prefix + value;
    }

    // Parameters are reordered: "$a$b$c$value" in a StringBuilder the caller goes on appending to.
    public static StringBuilder format(long value, String a, String b, String c) {
        // The text goes in as a, b, c, then value, although value is the first parameter: 7L with
        // "n", "=", "" gives "n=7"; the builder is returned unfinished for further appends.
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(value);
        return builder;
    }

    public static StringBuilder startWithLong(long value, String a, String b, String c) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(value);
        return builder;
    }

    // "$prefix${Random.nextInt(1000, 9999)}" on the given platform random.
    public static String orDefault(Random random, String prefix) {
        // nextInt excludes 9999, so the suffix is four digits from 1000 to 9998, e.g. "peer" with
        // 4821 gives "peer4821"; each call advances the caller's java.util.Random.
        return prefix + PlatformRandomKt.asKotlinRandom(random).nextInt(1000, 9999);
    }

    // ---- toString endings: append the last value and the closing text to the caller's builder.

    public static String concat(StringBuilder builder, String value, String suffix) {
        // Mutates the caller's builder and returns its whole text: "User(name=" with "x" and ")"
        // gives "User(name=x)", and the builder keeps the appended text afterwards.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildWithString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String q(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String closeWith(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendText(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, float value, char suffix) {
        // A float appends as Float.toString, so "Size(w=1.0, h=" with 2.5f and ')' gives
        // "Size(w=1.0, h=2.5)", and a whole float prints as "2.0".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, boolean value, char suffix) {
        // A boolean appends as "true" or "false".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendEnd(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, Object value, char suffix) {
        // An Object appends as String.valueOf(value), so null gives "null" instead of throwing.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendClosing(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendClosing(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendFloat(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String n(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishToString(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishToString(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildWithFloat(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendValue(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLast(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildString(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String r(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // ---- Dagger: the application component's singleton provider for a binding id (ids as in
    // SwitchingProvider), memoized so each binding is built once.

    public static javax.inject.Provider createProvider(ApplicationComponent c, int id) {
        // Each call wraps a new SwitchingProvider in DoubleCheck, whose get builds the binding on
        // first use and returns that same instance afterwards; the caching belongs to the returned
        // provider, so two calls with one id hold separate caches.
        return dagger.internal.DoubleCheck.provider(new SwitchingProvider(c, id));
    }
}
