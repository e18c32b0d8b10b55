// Stand-in for androidx.webkit WebSettingsNoOpAdapter (settings calls that do nothing).
package bridge;

import shared.Delegator;

public final class NoOpDelegator extends Delegator {
    public NoOpDelegator(int kind, Object delegate) {
        super(kind, delegate);
    }

    @Override
    public void apply() {
    }
}
