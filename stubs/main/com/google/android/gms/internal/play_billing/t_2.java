// Stand-in for Play Billing's shaded Guava ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class t_2 extends AbstractList {
    public static final r_2 d = new r_2();
    private final Object[] items;

    t_2(Object[] items) {
        this.items = items;
    }

    /** An immutable copy of c. */
    public static t_2 j(Collection c) {
        return c.isEmpty() ? d : new t_2(c.toArray());
    }

    @Override
    public Object get(int i) {
        return items[i];
    }

    @Override
    public int size() {
        return items.length;
    }
}
