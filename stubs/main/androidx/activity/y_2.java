// Stand-in for androidx FullyDrawnReporter (androidx.activity.FullyDrawnReporter); nothing reports through it.
package androidx.activity;

import functions.NoArgFunction;

import java.util.concurrent.Executor;

public final class y_2 {
    public y_2(Executor executor, NoArgFunction reportFullyDrawn) {
    }
}
