/*
 * Renders FmState messages as indented text by reflection. printMessage scans a message's declared
 * methods for getters, has-methods and setters, decides which fields count as present, and passes
 * each one to printField. printField writes either a name-and-value line or a braced block,
 * calling printMessage again for nested messages and expanding lists and maps into repeated
 * entries. Each nesting level adds two spaces of indent, and unknown fields are printed last under
 * their field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormat {

    /**
     * Eighty spaces, filled once, that appendIndent copies from in bulk.
     */
    public static final char[] INDENT_SPACES;

    static {
        INDENT_SPACES = new char[80];
        Arrays.fill(INDENT_SPACES, ' ');
    }

    /**
     * Writes the indent in chunks of at most 80: an indent of 170 appends 80, then 80, then 10
     * spaces. Zero or negative indents append nothing.
     */
    public static void appendIndent(int indent, StringBuilder builder) {
        while (indent > 0) {
            int chunk = Math.min(indent, INDENT_SPACES.length);
            builder.append(INDENT_SPACES, 0, chunk);
            indent -= chunk;
        }
    }

    /**
     * Lists and maps never print as themselves: each element or entry is printed under the same
     * field name, and map entries then print as a block with key and value fields. Nested lists
     * flatten through the recursion.
     */
    public static void printField(StringBuilder output, int indent, String fieldName, Object value) {
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                printField(output, indent, fieldName, element);
            }
            return;
        }

        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                printField(output, indent, fieldName, entry);
            }
            return;
        }

        // Every field begins with a newline, so printMessage output starts with a line break
        // rather than ending with one.
        output.append('\n');
        appendIndent(indent, output);

        // camelCase field names are printed in snake_case
        String displayName = fieldName;
        // For example, fooBarBaz becomes foo_bar_baz and URL becomes u_r_l; unknown-field numbers
        // pass through unchanged because digits are not upper case.
        if (!fieldName.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(Character.toLowerCase(fieldName.charAt(0)));
            for (int i = 1; i < fieldName.length(); i++) {
                char c = fieldName.charAt(i);
                if (Character.isUpperCase(c)) {
                    nameBuilder.append("_");
                }
                nameBuilder.append(Character.toLowerCase(c));
            }
            displayName = nameBuilder.toString();
        }
        output.append(displayName);

        if (value instanceof String) {
            output.append(": \"");
            ByteString bytes = ByteString.EMPTY;
            // Strings are encoded as UTF-8 and then escaped exactly like ByteString values.
            output.append(IntUtils.escapeBytes(new LiteralByteString2(((String) value).getBytes(Internal.UTF_8))));
            output.append('\"');
        } else if (value instanceof ByteString) {
            output.append(": \"");
            output.append(IntUtils.escapeBytes((ByteString) value));
            output.append('\"');
        } else if (value instanceof FmState) {
            // A nested message opens a brace on the field's line, prints its fields two spaces
            // deeper and closes on a new line at the original indent.
            output.append(" {");
            FmState fmState = (FmState) value;
            printMessage(fmState, output, indent + 2);
            output.append("\n");
            appendIndent(indent, output);
            output.append("}");
        } else if (value instanceof Map.Entry) {
            output.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            int subIndent = indent + 2;
            printField(output, subIndent, "key", entry.getKey());
            printField(output, subIndent, "value", entry.getValue());
            output.append("\n");
            appendIndent(indent, output);
            output.append("}");
        } else {
            // Everything else prints through StringBuilder.append(Object), so numbers, booleans
            // and enums use their toString and null prints as null.
            output.append(": ");
            output.append(value);
        }
    }

    public static void printMessage(FmState message, StringBuilder output, int indent) {
        Set<String> setterMethods = new HashSet<>();
        Map<String, Method> hasMethods = new HashMap<>();
        // A TreeMap visits getters in name order, which keeps the output stable even though
        // getDeclaredMethods returns methods in no particular order.
        Map<String, Method> publicGetters = new TreeMap<>();

        Method[] methods = message.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isStatic(method.getModifiers())) continue;
            // Names shorter than any prefix are skipped. Any method whose name starts with set
            // counts as a setter whatever its parameters; only public no-argument methods are
            // considered as has or get accessors.
            if (method.getName().length() < 3) continue;
            if (method.getName().startsWith("set")) {
                setterMethods.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hasMethods.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    publicGetters.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> entry : publicGetters.entrySet()) {
            String baseName = entry.getKey().substring("get".length());

            // Repeated fields: getFooList returning List prints each element as foo and needs no
            // setter. OrBuilderList variants and a bare getList are excluded.
            if (baseName.endsWith("List") && !baseName.endsWith("OrBuilderList")
                    && !baseName.equals("List")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    String listName = baseName.substring(0, baseName.length() - "List".length());
                    Object listValue = FmState.invokeGetter(getter, message);
                    printField(output, indent, listName, listValue);
                    continue;
                }
            }

            // Map fields: getFooMap must return Map, be public and lack @Deprecated; each entry
            // then prints as a foo block.
            if (baseName.endsWith("Map") && !baseName.equals("Map")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    String mapName = baseName.substring(0, baseName.length() - "Map".length());
                    Object mapValue = FmState.invokeGetter(getter, message);
                    printField(output, indent, mapName, mapValue);
                    continue;
                }
            }

            // Any other getter counts as a field only when a matching setter exists.
            if (!setterMethods.contains("set" + baseName)) {
                continue;
            }

            // getFooBytes is skipped when getFoo also exists, so a string field is not printed a
            // second time as bytes.
            if (baseName.endsWith("Bytes") && publicGetters.containsKey(
                    "get" + baseName.substring(0, baseName.length() - "Bytes".length()))) {
                continue;
            }

            Method getter = entry.getValue();
            Method hasMethod = hasMethods.get("has" + baseName);
            if (getter != null) {
                Object value = FmState.invokeGetter(getter, message);
                boolean shouldPrint;
                if (hasMethod == null) {
                    // without a has-method, only non-default values are printed
                    if (value instanceof Boolean) {
                        shouldPrint = !((Boolean) value);
                    } else if (value instanceof Integer) {
                        shouldPrint = ((Integer) value) == 0;
                    } else if (value instanceof Float) {
                        shouldPrint = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                    } else if (value instanceof Double) {
                        shouldPrint = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0;
                    } else if (value instanceof String) {
                        shouldPrint = value.equals("");
                    } else if (value instanceof ByteString) {
                        shouldPrint = value.equals(ByteString.EMPTY);
                    } else if (value instanceof MessageLite) {
                        shouldPrint = value == ((MessageLite) value).getDefaultInstanceForType();
                    } else if (value instanceof Enum) {
                        shouldPrint = ((Enum<?>) value).ordinal() == 0;
                    } else {
                        shouldPrint = false;
                    }
                    shouldPrint = !shouldPrint;
                } else {
                    // With a has-method, its result alone decides, whatever the value is.
                    shouldPrint = (Boolean) FmState.invokeGetter(hasMethod, message);
                }

                if (shouldPrint) {
                    printField(output, indent, baseName, value);
                }
            }
        }

        QN0 unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                // A protobuf tag packs the field number above a 3-bit wire type, so shifting right
                // by 3 recovers the number: tag 26 gives field 3.
                int number = unknownFields.tags[i] >>> 3;
                Object value = unknownFields.values[i];
                printField(output, indent, String.valueOf(number), value);
            }
        }
    }
}
