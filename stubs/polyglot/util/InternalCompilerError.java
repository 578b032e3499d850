// Stands in for the host framework's polyglot.util.InternalCompilerError.
package polyglot.util;

public class InternalCompilerError extends RuntimeException {
    public InternalCompilerError(String msg) {
        super(msg);
    }

    public InternalCompilerError(String msg, Position pos) {
        super(pos == null ? msg : pos + ": " + msg);
    }

    public InternalCompilerError(Throwable cause) {
        super(cause);
    }

    public InternalCompilerError(String msg, Throwable cause) {
        super(msg, cause);
    }
}
