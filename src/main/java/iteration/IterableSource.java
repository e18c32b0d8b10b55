package iteration;

import java.util.Iterator;

/** Something that hands out iterators. */
public interface IterableSource {
    Iterator iterator();
}
