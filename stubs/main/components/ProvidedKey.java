// Stand-in for Firebase components' CycleDetector.Dep (a provided type, as value or as set).
package components;

public final class ProvidedKey {
    public final ServiceType type;
    public final boolean set;

    public ProvidedKey(ServiceType type, boolean set) {
        this.type = type;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProvidedKey && ((ProvidedKey) o).type.equals(type) && ((ProvidedKey) o).set == set;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (set ? 1 : 0);
    }
}
