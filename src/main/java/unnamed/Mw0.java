/*
 * Ten message operations, among them reading from cn with an nF registry, writing to u1 and
 * parsing byte ranges with T9 state.
 */
package unnamed;

public interface Mw0 {
    void c(Object target, Object source);

    void d(Object target, cn input, nF registry);

    void e(Object target);

    boolean h(Object target);

    Object k();

    int b(FM message);

    int f(FM message);

    void j(Object target, u1 output);

    void i(Object target, byte[] bytes, int start, int end, T9 state);

    boolean g(FM message, Object other);
}
