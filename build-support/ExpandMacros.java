import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * aapt v1 does not know aapt2's resource macros (Material 1.9+): put each macro's value in place of every
 * "@macro/name" under the unpacked AARs' res dirs, and drop the macro definitions.
 * Usage: java ExpandMacros.java DIR (DIR holds one folder per unpacked AAR).
 */
public class ExpandMacros {
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
    private static final Pattern USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            files = walk.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/"))
                    .collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path file : files) {
            Matcher m = MACRO.matcher(Files.readString(file, StandardCharsets.UTF_8));
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path file : files) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            String out = MACRO.matcher(text).replaceAll("");
            for (int pass = 0; pass < 8 && out.contains("@macro/"); pass++) {
                out = USE.matcher(out).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            if (!out.equals(text)) {
                Files.writeString(file, out, StandardCharsets.UTF_8);
            }
        }
    }
}
