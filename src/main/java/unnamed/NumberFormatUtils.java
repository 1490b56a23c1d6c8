/*
 * Checks whether a string has the shape of a Java floating-point literal, without converting it. A
 * single scan with two indices handles the trimming, an optional sign, a decimal or 0x hexadecimal
 * significand, the words NaN and Infinity, an exponent and a final f or d suffix. For example, "
 * 12.5e3f ", "0x1.8p1" and "0" pass, while "0x1A", ".", "1e" and "5fx" fail.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class NumberFormatUtils extends BaseNumberParser {
    /**
     * A null str throws NullPointerException at length(); an empty or all-whitespace string
     * returns false.
     */
    public static final boolean isNumeric(String str) {
        int end = str.length() - 1;
        int start;
        // Skip surrounding whitespace
        for (start = 0; start <= end && str.charAt(start) <= ' '; start++) {
        }
        if (start > end) {
            return false;
        }
        while (end > start && str.charAt(end) <= ' ') {
            end--;
        }
        // Allows at most one leading sign; a lone "+" then fails the next check.
        if (str.charAt(start) == '+' || str.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        boolean isHex;
        if (str.charAt(start) == '0') {
            int next = start + 1;
            if (next > end) {
                // A lone 0 is accepted.
                return true;
            }
            if ((str.charAt(next) | 0x20) == 'x') {
                start += 2;
                int pos;
                for (pos = start; pos <= end; pos++) {
                    char c = str.charAt(pos);
                    // Subtracting and then masking with 0xffff turns characters below the range
                    // into large values, so one unsigned comparison checks each range. ORing with
                    // 0x20 lowercases ASCII letters.
                    if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntegerDigits = start != pos;
                if (pos <= end) {
                    boolean hasFractionDigits;
                    if (str.charAt(pos) == '.') {
                        pos++;
                        for (start = pos; start <= end; start++) {
                            char c = str.charAt(start);
                            if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = pos != start;
                    } else {
                        start = pos;
                        hasFractionDigits = false;
                    }
                    // Hex digits must appear before or after the point: "0x.8p1" passes but
                    // "0x.p1" fails.
                    if (!hasIntegerDigits && !hasFractionDigits) {
                        start = -1;
                    }
                } else {
                    start = -1;
                }
                // A hexadecimal significand must be followed by a binary exponent
                if (start == -1 || start > end) {
                    return false;
                }
                isHex = true;
            } else {
                isHex = false;
            }
        } else {
            isHex = false;
        }
        if (!isHex) {
            int pos;
            // Decimal significand: digits, then an optional point followed by more digits.
            for (pos = start; pos <= end && ((str.charAt(pos) - '0') & 0xffff) < 10; pos++) {
            }
            boolean hasIntegerDigits = start != pos;
            if (pos > end) {
                start = pos;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(pos) == '.') {
                    pos++;
                    for (start = pos; start <= end && ((str.charAt(start) - '0') & 0xffff) < 10; start++) {
                    }
                    hasFractionDigits = pos != start;
                } else {
                    start = pos;
                    hasFractionDigits = false;
                }
                // With no digits at all, the rest must be exactly NaN or Infinity, chosen by the
                // remaining length. It is accepted only when StringUtil.item returns start, and a
                // match moves start past the end.
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String special;
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringUtil.item(start, str, special, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        int next = start + 1;
        int marker = str.charAt(start) | 0x20;
        // Hex needs p and decimal needs e as the exponent marker, both case-insensitive through
        // the 0x20 OR.
        if (marker != (isHex ? 'p' : 'e')) {
            // Only a final float or double suffix may follow a decimal significand
            return !isHex && (marker == 'f' || marker == 'd') && next > end;
        }
        if (next > end) {
            return false;
        }
        // Optional exponent sign; "1e+" fails because no digits follow.
        if (str.charAt(next) == '+' || str.charAt(next) == '-') {
            next = start + 2;
            if (next > end) {
                return false;
            }
        }
        int expDigits = next;
        while (next <= end && ((str.charAt(next) - '0') & 0xffff) < 10) {
            next++;
        }
        if (next > end) {
            return true;
        }
        // One trailing f or d may follow the exponent only if at least one exponent digit comes
        // before it, so "1e5f" passes and "1ef" fails.
        if (next == end) {
            int suffix = str.charAt(next) | 0x20;
            return next > expDigits && (suffix == 'f' || suffix == 'd');
        }
        return false;
    }
}
