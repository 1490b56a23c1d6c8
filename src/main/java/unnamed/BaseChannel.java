package unnamed;

/**
 * Joins RoomDatabaseHelper and ChannelContract and declares no members of its own.
 */
public abstract class BaseChannel implements RoomDatabaseHelper, ChannelContract {}
