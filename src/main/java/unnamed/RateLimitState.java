package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Request times by key for rate limiting: the last time a request was made for each key
 * (SwitchingCallback kind 22 records it).
 */
public final class RateLimitState {
    public final ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();
}
