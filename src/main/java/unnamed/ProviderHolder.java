/*
 * Immutable holder for a single MessageHeader reference.
 */
package unnamed;

public final class ProviderHolder {

    public final MessageHeader provider;
    public ProviderHolder(MessageHeader provider) { this.provider = provider; }
        }
