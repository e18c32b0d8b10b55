// Stand-in for androidx LifecycleRegistry (androidx.lifecycle.LifecycleRegistry).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.function.Consumer;

public class n_2 {
    public i_2 c = i_2.INITIALIZED;
    private final ArrayList<Consumer<h_2>> observers = new ArrayList<>();

    public n_2(LifecycleOwner owner) {
    }

    /** Adds an observer and replays the events up to the current state. */
    public void a(Consumer<h_2> observer) {
        observers.add(observer);
        if (c.compareTo(i_2.CREATED) >= 0) {
            observer.accept(h_2.ON_CREATE);
        }
        if (c.compareTo(i_2.STARTED) >= 0) {
            observer.accept(h_2.ON_START);
        }
        if (c == i_2.RESUMED) {
            observer.accept(h_2.ON_RESUME);
        }
    }

    public void d(h_2 event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                c = i_2.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                c = i_2.STARTED;
                break;
            case ON_RESUME:
                c = i_2.RESUMED;
                break;
            default:
                c = i_2.DESTROYED;
        }
        for (Consumer<h_2> observer : new ArrayList<>(observers)) {
            observer.accept(event);
        }
    }

    /** markState(CREATED): sets the state without sending events. */
    public void g() {
        c = i_2.CREATED;
    }
}
