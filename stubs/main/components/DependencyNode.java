// Stand-in for Firebase components' CycleDetector.ComponentNode (identity equality).
package components;

import java.util.HashSet;

public final class DependencyNode {
    public final ComponentDescriptor component;
    public final HashSet<DependencyNode> dependencies = new HashSet<>();
    public final HashSet<DependencyNode> dependents = new HashSet<>();

    public DependencyNode(ComponentDescriptor component) {
        this.component = component;
    }
}
