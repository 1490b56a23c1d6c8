package unnamed;

import java.util.regex.Pattern;

public abstract class RegexHolder {
   public static final ds0 regex = new ds0("");

   static {
      hT.r(Pattern.compile(""), "compile(...)");
   }
}
