// Stands in for the host framework's polyglot.types.Flags: the modifiers the analyses read.
package polyglot.types;

/**
 * Only four modifiers; Polyglot's Flags also has public, final and others.
 */
public class Flags {
    public static final Flags NONE = new Flags(0);
    public static final Flags STATIC = new Flags(1);
    public static final Flags NATIVE = new Flags(2);
    public static final Flags PRIVATE = new Flags(4);

    private final int bits;

    private Flags(int bits) {
        this.bits = bits;
    }

    public Flags set(Flags f) {
        return new Flags(bits | f.bits);
    }

    public boolean isStatic() {
        return (bits & STATIC.bits) != 0;
    }

    public boolean isNative() {
        return (bits & NATIVE.bits) != 0;
    }

    public boolean isPrivate() {
        return (bits & PRIVATE.bits) != 0;
    }
}
