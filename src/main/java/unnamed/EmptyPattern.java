/*
 * Compiles an empty regular expression once at class load and checks that the result is non-null;
 * the compiled pattern is not kept.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class EmptyPattern {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      Pattern pattern = Pattern.compile("");
      Checks.checkNotNullExpressionValue(pattern, "compile(...)");
   }
}
