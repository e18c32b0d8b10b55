// Stand-in for androidx ActivityResultCallback (androidx.activity.result.ActivityResultCallback).
package b;

public interface b_2 {
    void c(Object result);
}
