// Stands in for the host framework's polyglot.ast.JLang: the Java language's rules for a node.
package polyglot.ast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import polyglot.types.Type;
import polyglot.types.TypeSystem;

public class JLang {
    public static final JLang instance = new JLang();

    /** A call's or constructor's declared throws, a throw statement's thrown type. */
    public List<Type> throwTypes(Node n, TypeSystem ts) {
        if (n instanceof Call) {
            return new ArrayList<Type>(((Call) n).methodInstance().throwTypes());
        }
        if (n instanceof New) {
            return new ArrayList<Type>(((New) n).constructorInstance().throwTypes());
        }
        if (n instanceof ConstructorCall) {
            return new ArrayList<Type>(((ConstructorCall) n).constructorInstance().throwTypes());
        }
        if (n instanceof Throw) {
            return Collections.singletonList(((Throw) n).expr().type());
        }
        // Other nodes give no types here, unlike the host, which also lists unchecked ones such as
        // ClassCastException.
        return Collections.emptyList();
    }
}
