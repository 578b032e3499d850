package accrue.analysis.pointer;

import accrue.analysis.interprocanalysis.AnalysisContext;

/**
 * A calling context: the receiver object a code body runs on, or none for the initial context.
 */
public class CContext implements AnalysisContext {
    /**
     * Null for the initial context, which has no receiver.
     */
    private final HContext receiver;

    public CContext(HContext receiver) {
        this.receiver = receiver;
    }

    public HContext receiver() {
        return receiver;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CContext)) return false;
        HContext r = ((CContext) o).receiver;
        // Equal when both lack a receiver or their receivers are equal.
        return receiver == null ? r == null : receiver.equals(r);
    }

    @Override
    public int hashCode() {
        return receiver == null ? 0 : receiver.hashCode();
    }

    @Override
    public String toString() {
        // The initial context prints as "[]".
        return "[" + (receiver == null ? "" : receiver.toString()) + "]";
    }
}
