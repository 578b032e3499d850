// Stands in for the host framework's polyglot.types.SemanticException.
package polyglot.types;

public class SemanticException extends Exception {
    public SemanticException(String msg) {
        super(msg);
    }
}
