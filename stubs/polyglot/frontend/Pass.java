// Stands in for the host framework's polyglot.frontend.Pass: one step over a job.
package polyglot.frontend;

public interface Pass {
    /** Runs the pass; false when it fails. */
    boolean run();
}
