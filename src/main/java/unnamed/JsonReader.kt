package unnamed

/** The tree's name for Gson's streaming reader (EqualityPolicy.parseJson). */
typealias JsonReader = com.google.gson.stream.JsonReader
