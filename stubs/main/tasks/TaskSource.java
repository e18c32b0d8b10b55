// Stand-in for Play services Tasks' TaskCompletionSource.
package tasks;

public final class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object result) {
        return task.complete(result, null);
    }
}
