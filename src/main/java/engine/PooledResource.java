package engine;

/** Empty pooled object handed out by DialogHelper type 10 (Glide's LockedResource is not public). */
public final class PooledResource {
}
