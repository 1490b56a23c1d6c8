/*
 * A mutable item description whose fields are set one by one after construction. The int
 * constructor chains to the byte one, which ignores its marker argument and sets expanded to
 * false.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuilder {
    public ItemHandler handler;
    public CharSequence text;
    public CharSequence label;
    public boolean expanded;
    public int type;
    public Object data;

    public ItemBuilder(byte marker) {
        expanded = false;
    }

    public ItemBuilder(int type) {
        this((byte) 0);
        this.type = type;
        // Type 1 keeps a list of entries
        if (type == 1) {
            data = new ArrayList<>();
        }
    }
}
