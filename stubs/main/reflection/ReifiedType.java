// Stand-in for Kotlin's KClass.
package reflection;

public interface ReifiedType {
}
