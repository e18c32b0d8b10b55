// Stand-in for Kotlin's ClassReference (a KClass over a Java class).
package reflection;

public final class ClassReference implements ReifiedType {
    public final Class javaClass;

    public ClassReference(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }
}
