// Stand-in for androidx.concurrent's AbstractResolvableFuture.Failure.
package concurrent;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
