package unnamed;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgument;
import androidx.navigation.NavArgumentBuilder;
import java.util.List;

/**
 * Route arguments of the private chat screen ("private_chat/{peerId}?nickname={nickname}"), built
 * like GeohashChatRoute's.
 */
public final class PrivateChatRoute {
    public static final List arguments;

    static {
        // peerId is a path parameter: a string that must be present.
        NavArgument peerId = new NavArgumentBuilder().build();
        // nickname is an optional query parameter: nullable, defaulting to null.
        NavArgumentBuilder nickname = new NavArgumentBuilder();
        nickname.setNullable(true);
        nickname.setDefaultValue(null);
        arguments = ArgumentMap.of(new NamedNavArgument("peerId", peerId), new NamedNavArgument("nickname", nickname.build()));
    }

    private PrivateChatRoute() {
    }
}
