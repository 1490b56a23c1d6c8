package unnamed;

/**
 * Stores the arity given at construction and returns it unchanged from getArity.
 */
public abstract class GF0 extends Ct implements iM {
    private final int arity;

    public GF0(int arity, At completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String string;
        if (getCompletion() == null) {
            String lambdaToString = Sr0.b(this);
            string = lambdaToString;
        } else {
            string = super.toString();
        }
        return string;
    }
}
