// Stand-in for javax.inject.Provider.
package factory;

public interface InstanceFactory {
    Object get();
}
