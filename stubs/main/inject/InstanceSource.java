// Stand-in for javax.inject.Provider.
package inject;

public interface InstanceSource {
    Object get();
}
