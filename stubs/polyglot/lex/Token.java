// Stands in for the host framework's polyglot.lex.Token: a token from the host's lexer, with its
// position.
package polyglot.lex;

import polyglot.util.Position;

public class Token {
    private final Position position;

    public Token(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }
}
