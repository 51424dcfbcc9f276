package com.meltalor.lightweightcommands.helper;

import java.util.UUID;

/**
 * A /tpa request: who sent it, to whom, and when, in milliseconds since the epoch.
 */
public class PendingRequest {
    public final UUID from;
    public final UUID to;
    public final long createdAt;

    public PendingRequest(UUID from, UUID to, long createdAt) {
        this.from = from;
        this.to = to;
        this.createdAt = createdAt;
    }
}
