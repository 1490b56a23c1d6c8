/*
 * Turns input text into styled text in which each slash command is accent-colored, bold and
 * monospace. Matches from COMMAND_PATTERN are walked in order. Plain text between matches is
 * copied unchanged, each match is appended inside a pushed style, and the tail after the last
 * match is copied at the end.
 */
package unnamed;

import androidx.compose.ui.text.SpanStyle;
import kotlin.jvm.internal.Intrinsics;

public final class SlashCommandParser implements Factory {
    /**
     * Matches a slash and word characters followed by whitespace or the end of the text. For
     * example, "hi /me there" styles "/me", "/me," matches nothing, and "a/b c" styles "/b".
     */
    public static final RegexValidator COMMAND_PATTERN = new RegexValidator("(/\\w+)(?=\\s|$)");
    public final long maxLength;

    @Override // unnamed.Factory
    public final ParseResult create(InputText inputText) {
        Intrinsics.checkNotNullParameter(inputText, "text");
        ChunkBuilder builder = new ChunkBuilder();
        RegexValidator regexValidator = COMMAND_PATTERN;
        String str = inputText.text;
        MatchIterator matchIterator = new MatchIterator(RegexValidator.findAll(regexValidator, str));
        int length = 0;
        while (matchIterator.hasNext()) {
            MatchItem matchItem = (MatchItem) matchIterator.next();
            if (matchItem.range().first > length) {
                builder.append(inputText.subSequence(length, matchItem.range().first));
            }
            int iD = builder.pushStyle(new SpanStyle(TextColors.ACCENT, 0L, FontWeights.BOLD, null, null, FontFamilies.MONOSPACE, null, 0L, null, null, null, this.maxLength, null, null, 63450));
            try {
                String group = matchItem.matcher.group();
                Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                builder.text.append(group);
            } finally {
                // Popping in finally keeps the style stack balanced even if group throws.
                builder.pop(iD);
            }
            // range().last is inclusive, so plain copying resumes one position past it.
            length = matchItem.range().last + 1;
        }
        if (length < str.length()) {
            builder.append(inputText.subSequence(length, str.length()));
        }
        return new ParseResult(builder.build(), PoolHolder.pool);
    }

    public SlashCommandParser(long j) {
        this.maxLength = j;
    }
}
