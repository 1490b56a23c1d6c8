/*
 * Holds one shared Kotlin Regex, built once when the class loads.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class RegexHolder {
   public static final kotlin.text.Regex regex = new kotlin.text.Regex("");

   static {
      hT.r(Pattern.compile(""), "compile(...)");
   }
}
