// Stands in for the host framework's polyglot.types.TypeSystem: the java.lang classes the analyses
// name, and the class, method, constructor and local instances that the host's type checker
// would give the extension. It does no type checking.
package polyglot.types;

import java.util.List;

public class TypeSystem {
    private final ClassType object = new ClassType(this, "java.lang.Object", null);
    private final ClassType throwable = createClassType("java.lang.Throwable", object);
    private final ClassType exception = createClassType("java.lang.Exception", throwable);
    private final ClassType runtimeException =
            createClassType("java.lang.RuntimeException", exception);
    private final ClassType error = createClassType("java.lang.Error", throwable);
    private final ClassType nullPointerException =
            createClassType("java.lang.NullPointerException", runtimeException);
    private final PrimitiveType voidType = new PrimitiveType(this, "void");
    private final PrimitiveType booleanType = new PrimitiveType(this, "boolean");

    public ClassType Object() {
        return object;
    }

    public ClassType Exception() {
        return exception;
    }

    public ClassType RuntimeException() {
        return runtimeException;
    }

    public ClassType Error() {
        return error;
    }

    public ClassType NullPointerException() {
        return nullPointerException;
    }

    public PrimitiveType Void() {
        return voidType;
    }

    public PrimitiveType Boolean() {
        return booleanType;
    }

    public ClassType createClassType(String name, ClassType superType) {
        return new ClassType(this, name, superType);
    }

    /** Declares a method in its container class. */
    public MethodInstance methodInstance(ClassType container, Flags flags, Type returnType,
            String name, List<Type> formalTypes, List<ClassType> throwTypes) {
        MethodInstance mi = new MethodInstance(this, container, flags, returnType, name,
                formalTypes, throwTypes);
        // Unlike the host's methodInstance, which only builds the instance, this stub also adds it
        // to the container's methods.
        container.methods().add(mi);
        return mi;
    }

    public ConstructorInstance constructorInstance(ClassType container, Flags flags,
            List<Type> formalTypes, List<ClassType> throwTypes) {
        return new ConstructorInstance(this, container, flags, formalTypes, throwTypes);
    }

    public InitializerInstance initializerInstance(ClassType container, Flags flags) {
        return new InitializerInstance(this, container, flags);
    }

    public LocalInstance localInstance(Type type, String name) {
        return new LocalInstance(type, name);
    }

    /** A class is a subtype of itself and of each class on its superclass chain. */
    public boolean isSubtype(Type sub, Type sup) {
        for (ClassType c = sub.toClass(); c != null; c = c.superType()) {
            if (c == sup) return true;
        }
        return sub == sup;
    }

    /** The method that a receiver of class ct runs for mi: the first on ct's superclass chain
     * with mi's name and formal types. */
    public MethodInstance findImplementingMethod(ClassType ct, MethodInstance mi) {
        for (ClassType c = ct; c != null; c = c.superType()) {
            for (MethodInstance m : c.methods()) {
                if (m.name().equals(mi.name()) && m.formalTypes().equals(mi.formalTypes())) {
                    return m;
                }
            }
        }
        return null;
    }
}
