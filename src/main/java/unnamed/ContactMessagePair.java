package unnamed;

/** The two key names of an encrypted preferences file: master key alias and keyset name. */
public final class ContactMessagePair {
    public final Object alias;
    public final Object keyset;

    public ContactMessagePair(Object alias, Object keyset) {
        this.alias = alias;
        this.keyset = keyset;
    }

    @Override
    public String toString() {
        return "(" + this.alias + ", " + this.keyset + ')';
    }
}
