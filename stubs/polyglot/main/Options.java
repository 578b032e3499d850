// Stands in for the host framework's polyglot.main.Options: the command-line options the
// extension's parser reads.
package polyglot.main;

public class Options {
    /** The options of the current run, set by the host before parsing. */
    public static Options global;

    /** Whether adjacent string literals joined by + are merged into one. */
    public boolean merge_strings;
}
