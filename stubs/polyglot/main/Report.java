// Stands in for the host framework's polyglot.main.Report: report topics with the levels that the
// host's -report option sets, and reports written to standard error.
package polyglot.main;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Report {
    private static final Map<String, Integer> topics = new HashMap<String, Integer>();

    /** As the host's "-report topic=level" option does. */
    public static void addTopic(String topic, int level) {
        topics.put(topic, level);
    }

    public static boolean should_report(String topic, int level) {
        Integer set = topics.get(topic);
        return set != null && level <= set;
    }

    public static boolean should_report(Collection<String> topics, int level) {
        for (String topic : topics) {
            if (should_report(topic, level)) return true;
        }
        return false;
    }

    public static void report(int level, String message) {
        // The level is ignored here; the host indents the message by it.
        System.err.println(message);
    }
}
