// Stand-in for androidx.core.os.CancellationSignal (holds the framework signal; is its own lock).
package cancellation;

public final class CancelHolder {
    public Object signal;
    public boolean cancelled;
}
