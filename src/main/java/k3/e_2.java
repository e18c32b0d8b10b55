package k3;

import java.util.ArrayList;

/** The list ProductList extends. */
public class e_2 extends ArrayList<Object> {
}
