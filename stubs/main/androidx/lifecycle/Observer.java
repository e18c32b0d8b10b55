// Stand-in for androidx LiveData Observer (androidx.lifecycle.Observer).
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object o);
}
