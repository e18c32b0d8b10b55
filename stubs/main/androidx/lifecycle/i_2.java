// Stand-in for androidx Lifecycle.State (androidx.lifecycle.Lifecycle.State).
package androidx.lifecycle;

public enum i_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
