package unnamed

/** Where loading a voice note's waveform (or another media preview) stands. */
enum class LoadStatus {
    LOADING,
    LOADED,
    ERROR,
}
