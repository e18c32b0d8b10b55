// Stand-in for androidx.activity.result's ActivityResultContract.SynchronousResult.
package handles;

public final class ComponentHandle {
}
