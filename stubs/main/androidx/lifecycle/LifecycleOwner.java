// Stand-in for androidx LifecycleOwner (androidx.lifecycle.LifecycleOwner).
package androidx.lifecycle;

public interface LifecycleOwner {
}
