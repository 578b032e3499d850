// Stands in for the host framework's polyglot.frontend.Scheduler: runs each job's passes in order.
package polyglot.frontend;

import java.util.ArrayList;
import java.util.List;

import polyglot.ast.Node;

public class Scheduler {
    private final ExtensionInfo extInfo;
    private final List<Job> jobs = new ArrayList<Job>();
    private Job currentJob;

    public Scheduler(ExtensionInfo extInfo) {
        this.extInfo = extInfo;
    }

    public Job addJob(Node ast) {
        Job job = new Job(ast);
        jobs.add(job);
        return job;
    }

    public Job currentJob() {
        return currentJob;
    }

    /** Runs the passes of every job; false when a pass fails. */
    public boolean runToCompletion() {
        for (Job job : jobs) {
            currentJob = job;
            for (Pass pass : extInfo.passes(job)) {
                if (!pass.run()) return false;
            }
        }
        return true;
    }
}
