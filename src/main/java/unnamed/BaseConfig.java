package unnamed;

// Base of DefaultConfig: a configuration whose values are all defaults (no members are named).
public class BaseConfig {}
