package accrue.analysis.parse;

import accrue.analysis.ast.AccrueNodeFactory;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

import polyglot.ast.Expr;
import polyglot.ast.TypeNode;
import polyglot.util.Position;

/**
 * Stands for the parser that CUP generates from the extension's full grammar: the host's base Java
 * grammar (actions 0-299, the parse tables and the lexer) with the extension's expression and
 * suppress productions (actions 300-368, in CUP$Grm$actions). The base grammar is not in the
 * project, so what it would give is missing: the tables, the lexer, and the helpers below, which
 * the generated parser defines. This class declares them and joins the actions to the parser; it
 * cannot parse text.
 */
public abstract class Grm extends lr_parser
{
  /** The extension's node factory, which the actions build nodes with. */
  public AccrueNodeFactory nf;

  /**
   * Set by init_actions; do_action delegates to it.
   */
  protected CUP$Grm$actions action_obj;

  @Override
  protected void init_actions() {
    // lr_parser calls init_actions when parsing starts, so action_obj is set before any do_action.
    action_obj = new CUP$Grm$actions(this);
  }

  /**
   * The raw Stack is fixed by lr_parser's do_action signature, hence the unchecked suppression.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Symbol do_action(int act_num, lr_parser parser, Stack stack, int top) throws Exception {
    // act_num is passed through unchanged; the actions object picks the production by it.
    return action_obj.CUP$Grm$do_action(act_num, parser, stack, top);
  }

  /** The position from the first node or token to the last. */
  public abstract Position pos(Object first, Object last);

  /** The same, ending at noEndDefault where last has no position of its own. */
  public abstract Position pos(Object first, Object last, Object noEndDefault);

  /** The array type of base with dims dimensions. */
  public abstract TypeNode array(TypeNode base, int dims);

  /** The type an expression names, as in a cast. */
  public abstract TypeNode exprToType(Expr e) throws Exception;
}
