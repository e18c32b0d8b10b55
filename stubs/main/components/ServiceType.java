// Stand-in for Firebase components' Qualified (the type a component provides).
package components;

public final class ServiceType {
    public final Class type;

    public ServiceType(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && ((ServiceType) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
