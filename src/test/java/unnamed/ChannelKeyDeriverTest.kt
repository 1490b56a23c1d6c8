/*
 * Checks that ChannelKeyDeriver gives a 32-byte AES key that is the same for the same channel name
 * and password and differs when the name changes. It also checks that the caller's password array
 * is overwritten.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ChannelKeyDeriverTest {
    @Test
    fun sameNameAndPasswordGiveTheSameKeyAndThePasswordIsWiped() {
        val password = "hunter2".toCharArray()
        val key = ChannelKeyDeriver.deriveChannelKey("#general", password)
        assertEquals("AES", key.algorithm)
        assertEquals(32, key.encoded.size)
        assertArrayEquals(CharArray(7), password)

        val again = ChannelKeyDeriver.deriveChannelKey("#general", "hunter2".toCharArray())
        assertArrayEquals(key.encoded, again.encoded)
        // The channel name salts the key: another channel with the same password gets another key.
        val other = ChannelKeyDeriver.deriveChannelKey("#random", "hunter2".toCharArray())
        assertFalse(key.encoded.contentEquals(other.encoded))
    }
}
