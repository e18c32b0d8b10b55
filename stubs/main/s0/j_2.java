// Stand-in for Play Billing's QueryProductDetailsResult (the product details list).
package s0;

import java.util.List;

public final class j_2 {
    public final List a;

    public j_2(List a) {
        this.a = a;
    }
}
