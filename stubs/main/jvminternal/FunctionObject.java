// Stand-in for kotlin.jvm.internal.Lambda.
package jvminternal;

public abstract class FunctionObject {
}
