/*
 * Turns each reduction of an LR parse over an expression grammar into a polyglot AST value, from
 * unary operators and casts through the binary operators by precedence level, conditionals and
 * assignments, to optional, constant and suppress expressions. The parser calls CUP$Grm$do_action
 * with an action number and its symbol stack, and that method routes by act_num/300 to one of two
 * part methods, each holding a switch of cases. Each case reads its production's children from the
 * stack, builds a node through parser.nf and parser.pos, and wraps it with
 * parser.getSymbolFactory().newSymbol in a new symbol tagged with the left-hand side's name and
 * id. That symbol's value is what later reductions cast and read, so the cases form a chain: for
 * example, the Assign.Operator left by cases 352 to 363 is what case 348 reads. The only shared
 * state is the Grm reference captured at construction.
 */
package accrue.analysis.parse;
import java.util.List;

import java_cup.runtime.ComplexSymbolFactory;
import java_cup.runtime.Symbol;

import polyglot.ast.ArrayAccess;
import polyglot.ast.Assign;
import polyglot.ast.Binary;
import polyglot.ast.Cast;
import polyglot.ast.Expr;
import polyglot.ast.Field;
import polyglot.ast.Lit;
import polyglot.ast.StringLit;
import polyglot.ast.TypeNode;
import polyglot.ast.Unary;
import polyglot.lex.Token;
import polyglot.main.Options;
import polyglot.parse.Name;

/**
 * Keeps no parse state of its own: every action works only on the stack it is handed and on the
 * Grm it was built with. Each case therefore depends only on its action number, the stack contents
 * and that parser.
 */
class CUP$Grm$actions {
    /** Reference to the parser. */
    private final Grm parser;

    /** Constructor */
    CUP$Grm$actions(Grm parser) {
        // The field is final and set once. Every case with a label calls
        // parser.getSymbolFactory(), and most also reach parser.nf and parser.pos, so a null Grm
        // makes the first such reduction fail with NullPointerException; only the default branches
        // never touch it.
        this.parser = parser;
    }

    /**
     * Method with the semantic actions for action numbers 0 to 299: those of the host's base Java
     * grammar, which is not in the project, so only the switch's default stands.
     */
    public final java_cup.runtime.Symbol CUP$Grm$do_action_part00000000(
        int                        CUP$Grm$act_num,
        java_cup.runtime.lr_parser CUP$Grm$parser,
        java.util.Stack<java_cup.runtime.Symbol>            CUP$Grm$stack,
        int                        CUP$Grm$top)
        throws java.lang.Exception
        {
      // This switch has no case labels, so every number routed here throws. do_action sends a
      // number here when act_num/300 is 0, which covers 0 to 299 and also -299 to -1, because Java
      // integer division truncates toward zero.
      switch (CUP$Grm$act_num)
      {
        default:
          // The message includes the number, so a parse table entry with no matching action can be
          // traced. No symbol is returned, and the Exception travels out through do_action to the
          // parser's caller.
          throw new Exception("Invalid action number " + CUP$Grm$act_num + " found in internal parse table");
      }
    }

    /**
     * Method with the semantic actions for action numbers 300 to 368.
     */
    public final java_cup.runtime.Symbol CUP$Grm$do_action_part00000001(
        int                        CUP$Grm$act_num,
        java_cup.runtime.lr_parser CUP$Grm$parser,
        java.util.Stack<java_cup.runtime.Symbol>            CUP$Grm$stack,
        int                        CUP$Grm$top)
        throws java.lang.Exception
        {
      // Runs the semantic action for one reduction whose number lies between 300 and 368. The
      // right-hand side of the production sits on the stack with its rightmost symbol at index
      // CUP$Grm$top. A production of k symbols therefore has its leftmost symbol at
      // CUP$Grm$top-(k-1), and peek() is the same entry as elementAt(CUP$Grm$top). The method only
      // reads the stack and never pops or pushes. Each cast to ComplexSymbol requires the symbol
      // factory and the lexer to supply ComplexSymbol instances; any other Symbol type throws
      // ClassCastException. Each cast of a value likewise requires that the action which built that
      // child produced the Java type named here.
      Symbol CUP$Grm$result;

      /* select the action based on the action number */
      switch (CUP$Grm$act_num)
      {
        // A one-symbol pass-through. The child's value must be a Unary, the type that cases 305
        // and 306 build, and that same node becomes this symbol's Expr value unchanged. Both ends
        // of the new symbol come from peek() because the production has a single symbol.
        case 300: // unary_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Unary a = (Unary)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression",131, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Unary plus: the operator token b is one below the top and the operand a is on top, so
        // this is a two-symbol production. The new symbol spans from the token to the operand.
        case 301: // unary_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // parser.pos receives the token first and then the operand twice. Because Unary.POS is
		 // built as its own node, +x stays in the tree as POS(x) rather than collapsing to x.
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.POS, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression",131, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // The same two-symbol shape as case 301, but it builds Unary.NEG. For -y the tree gets a
        // NEG node whose operand is the Expr already built for y.
        case 302: // unary_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.NEG, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression",131, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Negation whose operand arrives typed as Lit rather than as a general Expr, so a minus in
        // front of a literal goes through its own production. The result is still a Unary NEG
        // wrapping the literal node, not a negative literal: -5 yields NEG(5), exactly as case 302
        // would build it.
        case 303: // unary_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Lit a = (Lit)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.NEG, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression",131, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Another single-symbol pass-through. The Expr on top becomes the value of
        // unary_expression, which lets any expression from the level below stand wherever a unary
        // expression is expected.
        case 304: // unary_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression",131, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pre-increment. The RESULT type here is Unary, not Expr, which is why case 300 can cast
        // its child to Unary. For ++i the ++ token is at top-1 and i is on top.
        case 305: // preincrement_expression
            {
              Unary RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // Whatever Expr arrives as the operand gets PRE_INC. This action places no restriction on
		 // the operand's form; it only records the operator, the operand and the span from token
		 // to operand.
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.PRE_INC, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("preincrement_expression",133, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Mirrors case 305 with PRE_DEC and the predecrement_expression id 134. For --i the node
        // is Unary(PRE_DEC, i), spanning from the token to i.
        case 306: // predecrement_expression
            {
              Unary RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.PRE_DEC, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("predecrement_expression",134, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into unary_expression_not_plus_minus. It reads a general Expr, so the child
        // may already be any node built by the levels below.
        case 307: // unary_expression_not_plus_minus
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",132, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Bitwise complement: ~m becomes Unary(BIT_NOT, m). As in the other two-symbol unary
        // cases, the token at top-1 supplies only position, and the operator kind comes from the
        // action number.
        case 308: // unary_expression_not_plus_minus
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.BIT_NOT, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",132, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Logical negation: !flag becomes Unary(NOT, flag), with the same layout as case 308.
        // Stacked operators such as !!flag nest, since the inner reduction's node becomes this
        // case's operand.
        case 309: // unary_expression_not_plus_minus
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Token b = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Unary(parser.pos(b, a, a), Unary.NOT, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",132, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-1)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Passes a Cast up unchanged. Cases 311, 312 and 313 produce Cast values typed as Cast,
        // and this cast on the top value requires that type.
        case 310: // unary_expression_not_plus_minus
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Cast a = (Cast)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",132, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A five-symbol cast. It reads the opening token p at top-4, the TypeNode a at top-3, the
        // Integer b at top-2 and the operand c on top. The symbol at top-1 is not read.
        case 311: // cast_expression
            {
              Cast RESULT =null;
		ComplexSymbolFactory.Location pxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xleft;
		ComplexSymbolFactory.Location pxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xright;
		Token p = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xright;
		TypeNode a = (TypeNode)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Integer b = (Integer)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location cxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location cxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr c = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		
		    // parser.array receives the base type a and the count b and returns the type the Cast
		    // targets. The position is built from the opening token, the operand and the type, in
		    // that order, and the new symbol spans from p to c.
		    RESULT = parser.nf.Cast(parser.pos(p, c, a), parser.array(a, b), c);
		  
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("cast_expression",135, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-4)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A four-symbol cast in which the type was parsed as an Expr a at top-2 rather than as a
        // TypeNode. The opening token p is at top-3, top-1 is not read, and the operand b is on
        // top.
        case 312: // cast_expression
            {
              Cast RESULT =null;
		ComplexSymbolFactory.Location pxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xleft;
		ComplexSymbolFactory.Location pxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xright;
		Token p = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		
		    // exprToType converts the expression form of the type into the TypeNode that Cast
		    // needs. Anything it throws propagates out of do_action and ends this reduction
		    // without producing a symbol.
		    RESULT = parser.nf.Cast(parser.pos(p, b, a), parser.exprToType(a), b);
		  
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("cast_expression",135, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-3)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // The same five-symbol layout as case 311, except that the type arrives as a Name at
        // top-3, with the Integer b at top-2 and the operand c on top.
        case 313: // cast_expression
            {
              Cast RESULT =null;
		ComplexSymbolFactory.Location pxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xleft;
		ComplexSymbolFactory.Location pxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xright;
		Token p = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xright;
		Name a = (Name)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Integer b = (Integer)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location cxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location cxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr c = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		
		    // a.toType() first turns the Name into a TypeNode. parser.array then combines that
		    // TypeNode with b, so a named type ends in the same Cast shape as case 311.
		    RESULT = parser.nf.Cast(parser.pos(p, c, a), parser.array(a.toType(), b), c);
		  
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("cast_expression",135, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-4)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Lifts an Expr from the level below to multiplicative_expression without change. This is
        // how a lone operand with no operator climbs the precedence levels, one single-symbol case
        // per level.
        case 314: // multiplicative_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("multiplicative_expression",136, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Multiplication: the left operand is at top-2 and the right operand is on top. The symbol
        // at top-1 is never read, because the action number alone fixes MUL. Once reduced, this
        // Binary can itself be the left operand at top-2 of a later reduction, so a * b * c nests
        // as (a * b) * c when a * b is reduced first.
        case 315: // multiplicative_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // The position is built from the two operand nodes, not from the operator token, and the
		 // new symbol spans the same range, from top-2 to top.
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.MUL, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("multiplicative_expression",136, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Division, with the layout of case 315. For p / q the tree gets Binary(p, DIV, q); the
        // operator comes from the action number, not from the token between the operands.
        case 316: // multiplicative_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.DIV, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("multiplicative_expression",136, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Remainder, the same three-symbol layout with Binary.MOD. For n % 2 the node is Binary(n,
        // MOD, 2), and its span runs from n to 2.
        case 317: // multiplicative_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.MOD, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("multiplicative_expression",136, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Lifts a multiplicative-level Expr into additive_expression unchanged, so a * b with no
        // addition around it reaches higher levels as its own node.
        case 318: // additive_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("additive_expression",137, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Addition, with the one extra rule in this file: two string literals can be joined into a
        // single literal while parsing. The operands are read from top-2 and top exactly as in the
        // other binary cases.
        case 319: // additive_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		
		                    // o is typed Object because it holds either a StringLit or a Binary.
		                    // It becomes the new symbol's value, and later actions in this file
		                    // read such a child as Expr.
		                    Object o;
		                    // Merging needs both operands to be StringLit nodes and the global
		                    // merge_strings option to be on. Then "ab" + "cd" becomes one
		                    // StringLit "abcd". The merged node is itself a StringLit, so "a" +
		                    // "b" + "c" folds fully when reduced left to right, whereas x + "a" +
		                    // "b" folds nothing, because x + "a" is a Binary and the next step
		                    // sees a non-literal left operand.
		                    if (a instanceof StringLit && b instanceof StringLit && 
                                Options.global.merge_strings) {
		                        // The merged literal takes its position from a to b, and its text
		                        // is plain Java String concatenation of the two values, so no
		                        // separator is inserted.
		                        o = parser.nf.StringLit(parser.pos(a, b),
		                                ((StringLit) a).value() + ((StringLit) b).value());
		                    }
		                    else {
		                        // Every other case builds an ordinary ADD node: numeric operands,
		                        // a string literal beside a non-literal such as "1" + 2, or any
		                        // operands when merge_strings is off.
		                        o = parser.nf.Binary(parser.pos(a, b), a, Binary.ADD, b);
		                    }
		                 
              // The value passed here is o, so the symbol's value depends on the branch taken
              // above: a StringLit when merged, a Binary otherwise.
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("additive_expression",137, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), o);
            }
          return CUP$Grm$result;

        // Subtraction, with the same layout as case 315 and no merging. Reduced left to right, a -
        // b - c becomes (a - b) - c, which keeps Java's left-to-right meaning.
        case 320: // additive_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.SUB, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("additive_expression",137, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through from the additive level to shift_expression.
        case 321: // shift_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("shift_expression",138, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Left shift: the value operand is at top-2 and the shift count is on top, so x << 3
        // yields Binary(x, SHL, 3).
        case 322: // shift_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.SHL, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("shift_expression",138, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Arithmetic right shift, with the same layout. For x >> 1 the node is Binary(x, SHR, 1);
        // only the action number tells it apart from cases 322 and 324.
        case 323: // shift_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.SHR, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("shift_expression",138, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Unsigned right shift, Binary.USHR. The token between the operands is never read, so
        // getting USHR rather than SHR depends entirely on the parse table choosing action 324.
        case 324: // shift_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.USHR, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("shift_expression",138, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through from the shift level to relational_expression.
        case 325: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Less-than: i < n yields Binary(i, LT, n), with the position spanning both operands.
        case 326: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.LT, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Greater-than, the same layout with Binary.GT.
        case 327: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.GT, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Less-or-equal with Binary.LE. As in every binary case here, the operator token's
        // position does not enter the node's position.
        case 328: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.LE, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Greater-or-equal with Binary.GE, again read from top-2 and top.
        case 329: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.GE, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // instanceof: the right-hand child is cast to TypeNode rather than Expr, so for v
        // instanceof T the top value must be the type node for T. Instanceof receives the Expr and
        // the type, and the position spans from v to T.
        case 330: // relational_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		TypeNode b = (TypeNode)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Instanceof(parser.pos(a, b), a, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("relational_expression",139, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through from the relational level to equality_expression.
        case 331: // equality_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("equality_expression",140, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Equality: p == q becomes Binary(p, EQ, q).
        case 332: // equality_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.EQ, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("equality_expression",140, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Inequality with Binary.NE, in the same layout as case 332.
        case 333: // equality_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.NE, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("equality_expression",140, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into and_expression.
        case 334: // and_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("and_expression",141, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Bitwise and: flags & mask becomes Binary(flags, BIT_AND, mask). The logical && form is
        // built separately, in case 341.
        case 335: // and_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.BIT_AND, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("and_expression",141, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into exclusive_or_expression.
        case 336: // exclusive_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("exclusive_or_expression",142, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Bitwise exclusive or, Binary.BIT_XOR, read from top-2 and top like the other binary
        // cases.
        case 337: // exclusive_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.BIT_XOR, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("exclusive_or_expression",142, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into inclusive_or_expression.
        case 338: // inclusive_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("inclusive_or_expression",143, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Bitwise or, Binary.BIT_OR. With the cases above it, operands are grouped by level in the
        // order and, xor, or.
        case 339: // inclusive_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.BIT_OR, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("inclusive_or_expression",143, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into conditional_and_expression.
        case 340: // conditional_and_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_and_expression",144, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Logical and is built as a Binary with COND_AND, in the same way as the arithmetic
        // operators. Any short-circuit meaning belongs to the operator constant; this action does
        // nothing beyond building the node.
        case 341: // conditional_and_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.COND_AND, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_and_expression",144, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into conditional_or_expression.
        case 342: // conditional_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_or_expression",145, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Logical or, Binary.COND_OR. With case 341 below it in the chain of levels, a || b && c
        // groups as a || (b && c).
        case 343: // conditional_or_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = parser.nf.Binary(parser.pos(a, b), a, Binary.COND_OR, b); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_or_expression",145, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into conditional_expression, so an expression without ?: reaches higher
        // levels unchanged.
        case 344: // conditional_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_expression",146, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A five-symbol conditional: the condition a is at top-4, the true branch b at top-2 and
        // the false branch c on top. The symbols at top-3 and top-1 are not read.
        case 345: // conditional_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr b = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location cxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location cxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr c = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // The position runs from the condition to the false branch, so for t ? x : y it covers
		 // the whole expression; b supplies no position.
		 RESULT = parser.nf.Conditional(parser.pos(a, c), a, b, c); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("conditional_expression",146, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-4)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through into assignment_expression.
        case 346: // assignment_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_expression",147, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A second pass-through into assignment_expression. Together with case 346, an
        // assignment_expression value is always exactly the child's Expr.
        case 347: // assignment_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_expression",147, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Assignment: the target a is at top-2, the Assign.Operator b at top-1 (the value left by
        // one of cases 352 to 363) and the right-hand side c on top.
        case 348: // assignment
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-2).value;
		ComplexSymbolFactory.Location bxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location bxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Assign.Operator b = (Assign.Operator)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location cxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location cxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr c = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // For x += 1 this passes x, the ADD_ASSIGN constant from case 356 and the Expr for 1 to
		 // Assign, and the position spans from x to 1. The operator symbol's own position is not
		 // used.
		 RESULT = parser.nf.Assign(parser.pos(a, c), a, b, c); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment",148, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-2)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A left-hand side given as a Name is converted with toExpr into the Expr that case 348
        // casts at top-2.
        case 349: // left_hand_side
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Name a = (Name)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // toExpr is the only step in this case, so whatever Expr it returns for the name becomes
		 // the assignment target.
		 RESULT = a.toExpr(); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("left_hand_side",149, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A Field access is passed through unchanged as the assignment target.
        case 350: // left_hand_side
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Field a = (Field)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("left_hand_side",149, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // An ArrayAccess is passed through unchanged, so a[i] = v reaches case 348 with the access
        // node as its target.
        case 351: // left_hand_side
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		ArrayAccess a = (ArrayAccess)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("left_hand_side",149, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Cases 352 to 363 each map one operator token to a fixed Assign.Operator. The token's
        // value is not read, so which constant results depends only on the action number, and the
        // symbol's span is that single token.
        case 352: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields MUL_ASSIGN, so x *= 2 reaches case 348 as Assign(x, MUL_ASSIGN, 2).
        case 353: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.MUL_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields DIV_ASSIGN, consumed by case 348 like every constant in this run of cases.
        case 354: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.DIV_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields MOD_ASSIGN.
        case 355: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.MOD_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields ADD_ASSIGN. This is an ordinary compound assignment; the string-literal merge in
        // case 319 does not apply to it.
        case 356: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.ADD_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields SUB_ASSIGN.
        case 357: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.SUB_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields SHL_ASSIGN, the compound counterpart of the SHL built in case 322.
        case 358: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.SHL_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields SHR_ASSIGN, the compound counterpart of case 323.
        case 359: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.SHR_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields USHR_ASSIGN, the compound counterpart of case 324.
        case 360: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.USHR_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields BIT_AND_ASSIGN.
        case 361: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.BIT_AND_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields BIT_XOR_ASSIGN.
        case 362: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.BIT_XOR_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Yields BIT_OR_ASSIGN, the last of the twelve operator constants.
        case 363: // assignment_operator
            {
              Assign.Operator RESULT =null;
		 RESULT = Assign.BIT_OR_ASSIGN; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("assignment_operator",150, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // The empty alternative: no symbol of its own is on the stack, so peek() here is whatever
        // symbol lies below, and the new symbol borrows that symbol's location for both ends. The
        // value is null, so any action that reads expression_opt must treat null as "no
        // expression".
        case 364: // expression_opt (empty)
            {
              Expr RESULT =null;
		 RESULT = null; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("expression_opt",151, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // The non-empty alternative passes the Expr through, so expression_opt holds either that
        // node or, from case 364, null.
        case 365: // expression_opt
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("expression_opt",151, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Pass-through from assignment_expression to expression, with the same single-symbol span
        // rule.
        case 366: // expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("expression",152, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Returns the Expr exactly as given. This action does not test whether it is constant.
        case 367: // constant_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 RESULT = a; 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("constant_expression",153, ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // A five-symbol production: the opening token x at top-4, a list of TypeNode t at top-3,
        // the Expr a at top-1 and the closing token y on top. The symbol at top-2 is not read.
        case 368: // suppress_expression
            {
              Expr RESULT =null;
		ComplexSymbolFactory.Location xxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xleft;
		ComplexSymbolFactory.Location xxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4)).xright;
		Token x = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-4).value;
		ComplexSymbolFactory.Location txleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xleft;
		ComplexSymbolFactory.Location txright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3)).xright;
		// The raw List cast checks only that the value is a List. Its elements are treated as
		// TypeNode without a check at this point, so a wrong element type would surface only where
		// an element is read as TypeNode.
		List<TypeNode> t = (List)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-3).value;
		ComplexSymbolFactory.Location axleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xleft;
		ComplexSymbolFactory.Location axright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1)).xright;
		Expr a = (Expr)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).elementAt(CUP$Grm$top-1).value;
		ComplexSymbolFactory.Location yxleft = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xleft;
		ComplexSymbolFactory.Location yxright = ((java_cup.runtime.ComplexSymbolFactory.ComplexSymbol)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek()).xright;
		Token y = (Token)((java.util.Stack<java_cup.runtime.Symbol>)CUP$Grm$stack).peek().value;
		 // Unlike the binary cases, the position spans from the opening token x to the closing
		 // token y, covering the whole construct. Suppress receives the type list t and the inner
		 // expression a.
		 RESULT = parser.nf.Suppress(parser.pos(x, y), t, a); 
              CUP$Grm$result = parser.getSymbolFactory().newSymbol("suppress_expression",154, ((java_cup.runtime.Symbol)CUP$Grm$stack.elementAt(CUP$Grm$top-4)), ((java_cup.runtime.Symbol)CUP$Grm$stack.peek()), RESULT);
            }
          return CUP$Grm$result;

        // Numbers from 369 to 599 divide by 300 to 1 and land here without a matching case. For
        // example, 400/300 is 1, so 400 reaches this branch and throws with 400 in the message.
        default:
          throw new Exception("Invalid action number " + CUP$Grm$act_num + " found in internal parse table");

      }
    }

    /**
     * The entry point for every reduction. It only routes: the four arguments go unchanged to the
     * chosen part method, and that method's Symbol is returned for the parser to push in place of
     * the production's children.
     */
    public final java_cup.runtime.Symbol CUP$Grm$do_action(
        int                        CUP$Grm$act_num,
        java_cup.runtime.lr_parser CUP$Grm$parser,
        java.util.Stack<java_cup.runtime.Symbol>            CUP$Grm$stack,
        int                        CUP$Grm$top)
        throws java.lang.Exception
        {
          // Integer division picks the part method: 345/300 is 1, so 345 goes to part 1, and
          // 42/300 is 0, so 42 goes to part 0. New actions must sit in the part whose 300-wide
          // block contains their number.
          switch(CUP$Grm$act_num / 300) {
// Block 0 covers 0 to 299, plus -299 to -1 through truncating division. All of these throw in part
// 0.
case 0:
return CUP$Grm$do_action_part00000000(
                               CUP$Grm$act_num,
                               CUP$Grm$parser,
                               CUP$Grm$stack,
                               CUP$Grm$top);
// Block 1 covers 300 to 599. Part 1 has cases for 300 to 368 and throws for the rest.
case 1:
return CUP$Grm$do_action_part00000001(
                               CUP$Grm$act_num,
                               CUP$Grm$parser,
                               CUP$Grm$stack,
                               CUP$Grm$top);
// Reached for 600 and above and for -300 and below. Unlike the part methods, this message leaves
// out the number.
default: throw new Exception("Invalid action number found in internal parse table");

          }
    }
}
