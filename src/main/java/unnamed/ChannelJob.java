package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

/**
 * A packet retry processor for one key (PacketRetryHandler): the channel its work is queued on and
 * the job that drains it. A failed channel gets the job cancelled and the channel closed before it
 * is made again.
 */
public final class ChannelJob {
    public final Channel channel;
    public final Job job;

    public ChannelJob(Channel channel, Job job) {
        this.channel = channel;
        this.job = job;
    }
}
