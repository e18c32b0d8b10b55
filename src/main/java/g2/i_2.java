package g2;

/** Kind 1: the runnable NamedThreadFactory kind 0 gives its threads; it runs the wrapped task. */
public final class i_2 implements Runnable {
    public final Runnable task;

    public i_2(Runnable task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
