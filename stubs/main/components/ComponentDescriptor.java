// Stand-in for Firebase components' Component.
package components;

import java.util.Set;

public final class ComponentDescriptor {
    public final Set providedTypes;
    public final Set dependencies;
    // 0 value component, anything else a set contribution.
    public final int kind;

    public ComponentDescriptor(int kind, Set providedTypes, Set dependencies) {
        // The library builds every component from at least one interface.
        if (providedTypes.isEmpty()) {
            throw new IllegalArgumentException("A component must provide at least one type.");
        }
        this.kind = kind;
        this.providedTypes = providedTypes;
        this.dependencies = dependencies;
    }

    @Override
    public String toString() {
        return "Component<" + providedTypes + ">{kind=" + kind + ", deps=" + dependencies + "}";
    }
}
