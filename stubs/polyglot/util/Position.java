// Stands in for the host framework's polyglot.util.Position: a place in a source file.
package polyglot.util;

public class Position {
    private final String file;
    private final int line;

    public Position(String file, int line) {
        this.file = file;
        this.line = line;
    }

    public String file() {
        return file;
    }

    public int line() {
        return line;
    }

    @Override
    public String toString() {
        return file + ":" + line;
    }
}
