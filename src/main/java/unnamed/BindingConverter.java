package unnamed;

// The converter a ClassBinding pairs with its type; no member of it is called.
public interface BindingConverter {}
