/*
 * Walks a JDT syntax tree in one pass and builds four things: an indented text tree of node class
 * names, per-element usage counts, a map from source offset to the elements starting there, and
 * two cyclomatic complexity tallies split by whether a method named main encloses the node. Each
 * visit registers its element, adds a tree item through print and raises depth. Each endVisit
 * lowers depth again, and print relies on that balance to place items. Counts grow only while
 * active is set. Ending the compilation unit runs cleanup, so the getters give final values only
 * after the traversal.
 */
package de.lansavik.fh.langusage;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.CreationReference;
import org.eclipse.jdt.core.dom.Dimension;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.ExpressionMethodReference;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.IntersectionType;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LambdaExpression;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NameQualifiedType;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SuperMethodReference;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeMethodReference;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.UnionType;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * AST Visitor to create an AST Tree string.
 * 
 * You can specify the name of a method which will be the primary target of the analysis and only this
 * method will be counted.
 * 
 *
 */
class TreeASTVisitor extends ASTVisitor {

	// Box-drawing characters for the tree string.
	private static final char TREE_END = '┗';
	private static final char TREE_BRANCH = '┣';
	/**
	 * TREE_SPACE continues the prefix below a last child and TREE_LINE below any other child, so a
	 * vertical bar keeps running only while more siblings follow further down.
	 */
	private static final char TREE_LINE = '┃';
	private static final char TREE_SPACE = ' ';

	/**
	 * cyclCounter collects decision points outside any main method and cyclCounterMain those
	 * inside. countCycl picks one by visitorInMain and does not check active, so both tallies
	 * cover the whole traversal even when a target method name is set.
	 */
	private int cyclCounter = 0;
	private int cyclCounterMain = 0;
	/**
	 * Set on entering any method named main, static or not, and cleared when a method named main
	 * ends.
	 */
	private boolean visitorInMain = false;
	
	/**
	 * Holds one slot per LanguageElement, indexed by ordinal. register increments a slot only
	 * while active, and cleanup overwrites the METHODINVOCATION or FUNCTIONINVOCATION slot with
	 * the INVOCATION slot.
	 */
	int[] counter = new int[LanguageElement.values().length];
	
	/**
	 * Keyed by node start offset, so nodes that share a start merge into one set. For example, a
	 * call foo(x) at offset 120 and its name foo both start at 120, giving {INVOCATION,
	 * PASSEDARGUMENTS, SIMPLENAME}. The map is filled on every register call whether or not active
	 * is set. The TreeMap keeps keys in ascending offset order.
	 */
	Map<Integer,EnumSet<LanguageElement>> codemap;
	
	private Map<String,EnumSet<LanguageElement>> languageElementsByName;

	/**
	 * Rises by one after each print and falls in the matching endVisit, so during a visit it
	 * equals the number of printed ancestors. The compilation unit is printed at depth 0.
	 */
	private int depth = 0; // current tree depth
	/**
	 * print never adds the root item itself; createString writes its text as the first line. When
	 * the traversal starts at a CompilationUnit, that node becomes the root's child.
	 */
	private final TreeItem root = new TreeItem("AST");
	/**
	 * Holds the most recently added item; print combines it with lastDepth to find the parent of
	 * the next item.
	 */
	private TreeItem treeItem = root;
	/**
	 * Starting at -1 makes the first print, at depth 0, take the lastDepth<depth branch and attach
	 * to root.
	 */
	private int lastDepth = -1;
	
	private String funcname;
	/**
	 * Set from construction when funcname is null, so everything counts. Otherwise it is set on
	 * entering a method declaration whose identifier equals funcname and cleared when such a
	 * declaration ends.
	 */
	private boolean active;
	
	/**
	 * Constructor
	 * 
	 * @param funcname function name
	 */
	public TreeASTVisitor(String funcname) {
		this.funcname = funcname;
		this.active = (funcname==null);
		codemap = new TreeMap<Integer,EnumSet<LanguageElement>>();
	}

	/**
	 * Constructor
	 */
	public TreeASTVisitor() {
		// With no target name, active starts true and every visited node reaches the counter.
		this(null);
	}
	
	/**
	 * Records lang at the node's start offset, creating the set for the first element seen there
	 * and adding to it later. An EnumSet ignores a repeat, so registering the same element twice
	 * at one offset leaves the map unchanged. When active, each of those calls still adds 1 to the
	 * counter.
	 */
	private void register(ASTNode astNode, LanguageElement lang) {
		int key = astNode.getStartPosition();
		EnumSet<LanguageElement> prev = codemap.get(key);
		if (prev==null) {
			prev = EnumSet.of(lang);
			codemap.put(key, prev);
		}
		else {
			prev.add(lang);
		}
		if (active) counter[lang.ordinal()]++;
	}

	/**
	 * Runs from endVisit(CompilationUnit), after every invocation has been registered. If at least
	 * one counted non-static method declaration exists, invocations are classed as
	 * METHODINVOCATION, otherwise as FUNCTIONINVOCATION. The chosen slot is replaced by the
	 * INVOCATION count rather than added to. For example, 2 counted instance methods and 7 calls
	 * give METHODINVOCATION = 7 and leave FUNCTIONINVOCATION as it was.
	 */
	private void cleanup() {
		// treat INVOCATION vs. METHODINVOCATION/FUNCTIONINVOCATION
		LanguageElement lang = counter[LanguageElement.METHODDECLARATION.ordinal()]>0?
				LanguageElement.METHODINVOCATION:LanguageElement.FUNCTIONINVOCATION;
		counter[lang.ordinal()] = counter[LanguageElement.INVOCATION.ordinal()];
		// The codemap tagging ignores active, so calls outside a target method get the same tag.
		for (Map.Entry<Integer,EnumSet<LanguageElement>> entry:codemap.entrySet()) {
			if (entry.getValue().contains(LanguageElement.INVOCATION)) {
				entry.getValue().add(lang);
			}
		}
	}
	
	/**
	 * Adds a tree item for the node to the tree
	 * @param item
	 */
	private void print(ASTNode item, String name) {
		// Only the node's class name is shown, such as MethodInvocation, with no identifiers or
		// source text.
		String text = item.getClass().getSimpleName();
		TreeItem parent;
		// The visitor receives no parent item, so placement compares depth with the depth of the
		// previous item. This works because depth rises by exactly one per printed visit and falls
		// in each endVisit. Node types without a visit here are not printed and do not change
		// depth, so their children hang under the nearest printed ancestor.
		if (lastDepth==depth) {  // we haven't changed the hierarchy;
			parent = treeItem.getParent(); // go one level up then
		} else if (lastDepth<depth) {  // we probably entered a child node
			parent = treeItem;
		} else {  // lastDepth>depth
			// Going back n levels puts the new item's parent n+1 levels above the previous item.
			// Example: the previous item is at depth 3 and the current depth is 1, so n = 2. The
			// code starts at the depth-2 parent and climbs two more levels to the depth-0 item,
			// which is the parent a depth-1 item needs. For n = 1 both branches climb two levels.
			int backTreeHierarchy = lastDepth - depth;   // backtrack n levels of the tree
			if (backTreeHierarchy==1) {
				parent = treeItem.getParent().getParent();
			} else {
				parent = treeItem.getParent();
				for (int i = 0; i < backTreeHierarchy; i++) {
					parent = parent.getParent();
				}
			}
		}
		TreeItem newItem = new TreeItem(parent,text);
		parent.addItem(newItem);
		// The new item and its depth become the reference point for the next call.
		treeItem = newItem;
		lastDepth = depth;
	}
		
	@Override
	public String toString() {
		return createString();
	}
	
	/**
	 * Writes the root text, then each top-level child on its own line with an empty prefix. The
	 * last child is marked so that it gets the end corner.
	 */
	private String createString() {
		StringBuffer sb = new StringBuffer();
		sb.append(root.getText());
		if (!root.getItems().isEmpty()) {
			Iterator<TreeItem> iterator = root.getItems().iterator();
			while (iterator.hasNext()) {
				TreeItem item = iterator.next();
				sb.append('\n');
				sb.append(createString("",item,!iterator.hasNext()));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Each line is the inherited prefix, then a corner (end for the last sibling, branch
	 * otherwise), then the class name. Children extend the prefix by a space under a last sibling
	 * or by a vertical line otherwise. Example: a root AST with one CompilationUnit holding two
	 * types prints AST, then ┗CompilationUnit, then " ┣TypeDeclaration" and " ┗TypeDeclaration".
	 */
	private String createString(String symbol, TreeItem item, boolean lastComp) {
		StringBuffer sb = new StringBuffer();
		sb.append(symbol);
		sb.append(lastComp ? TREE_END : TREE_BRANCH);
		sb.append(item.getText());
		if (!item.getItems().isEmpty()) {
			Iterator<TreeItem> iterator = item.getItems().iterator();
			while (iterator.hasNext()) {
				TreeItem titem = iterator.next();
				sb.append('\n');
				sb.append(createString(symbol + (lastComp ? TREE_SPACE : TREE_LINE),titem,!iterator.hasNext()));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the cyclomatic complexity counts inside and outside main. Each visited
	 * method adds 1. 
	 * 
	 * @return counts inside main and outside main
	 */
	public int[] getCyclComplexityCounts() {
		// A new array on each call: index 0 is inside main, index 1 outside. One is added for each
		// method declaration, if, loop, conditional expression and switch case label, and for each
		// infix node using &&, ||, & or |.
		return new int[] {cyclCounterMain,cyclCounter};
	}
	
	/**
	 * Returns language elements index as long value
	 * @return bit mask of the used language elements
	 */
	public long getLanguageElementIndex() {
		// Sets bit n for each element with ordinal n and a nonzero count. For example, counts only
		// at ordinals 0 and 3 give 1 + 8 = 9. Each ordinal is visited once, so the addition never
		// carries into another bit.
		long index = 0;
		for (LanguageElement lang:LanguageElement.values()) {
			if (counter[lang.ordinal()]>0) {
				index += (1L<<lang.ordinal());
			}
		}
		return index;
	}	

	/**
	 * Return language elements as bitset
	 * @return bitset of the used language elements
	 */
	public BitSet getLanguageElementBitSet() {
		// Makes the same selection as getLanguageElementIndex, but the BitSet grows as needed, so
		// every ordinal gets its own bit.
		BitSet bs = new BitSet();
		for (LanguageElement lang:LanguageElement.values()) {
			if (counter[lang.ordinal()]>0) {
				bs.set(lang.ordinal());
			}
		}
		return bs; 
	}
	
	/**
	 * Returns the count of each language element, indexed by its ordinal
	 * @return counts per language element
	 */
	public int[] getLanguageElementCounts() {
		// Returns the counter array itself, so later traversal steps and any writes by the caller
		// show up in it.
		return counter;
	}

	private void countCycl() {
		// Called from each visit that adds a decision point, after print and the depth increase.
		if (visitorInMain) cyclCounterMain++;
		else cyclCounter++;
	}
	
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration)
	 */
	public boolean visit(AnnotationTypeDeclaration node) {
			// Annotation type declarations appear only in the tree: nothing is registered or
			// counted. depth must still rise here and fall in endVisit so that print finds the
			// right parents.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration)
	 */
	public void endVisit(AnnotationTypeDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration)
	 */
	public boolean visit(AnnotationTypeMemberDeclaration node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration)
	 */
	public void endVisit(AnnotationTypeMemberDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AnonymousClassDeclaration)
	 */
	public boolean visit(AnonymousClassDeclaration node) {
			// Methods in an anonymous class body are visited as MethodDeclaration nodes. They
			// count like any other method, including toward the METHODDECLARATION slot that
			// cleanup checks.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.AnonymousClassDeclaration)
	 */
	public void endVisit(AnonymousClassDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ArrayAccess)
	 */
	public boolean visit(ArrayAccess node) {
			// For example, a[i] registers ARRAYACCESS at the start of a, the same offset as the
			// SimpleName a.
			register(node,LanguageElement.ARRAYACCESS);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ArrayAccess)
	 */
	public void endVisit(ArrayAccess node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ArrayCreation)
	 */
	public boolean visit(ArrayCreation node) {
			// new int[3] registers ARRAYCREATION here. Its ArrayType child int[] and the element
			// type int are visited next and register ARRAYTYPE and PRIMITIVETYPE.
			register(node,LanguageElement.ARRAYCREATION);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ArrayCreation)
	 */
	public void endVisit(ArrayCreation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ArrayInitializer)
	 */
	public boolean visit(ArrayInitializer node) {
			// Reached both for {1, 2} after new int[] and for a bare initializer, as in int[] a =
			// {1, 2}.
			register(node,LanguageElement.ARRAYINITIALIZER);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ArrayInitializer)
	 */
	public void endVisit(ArrayInitializer node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ArrayType)
	 */
	public boolean visit(ArrayType node) {
			// In int[] x, this node and its element type int start at the same offset, so that
			// codemap key holds both ARRAYTYPE and PRIMITIVETYPE.
			register(node,LanguageElement.ARRAYTYPE);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ArrayType)
	 */
	public void endVisit(ArrayType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AssertStatement)
	 */
	public boolean visit(AssertStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.AssertStatement)
	 */
	public void endVisit(AssertStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Assignment)
	 */
	public boolean visit(Assignment node) {
			// Compound forms such as x += 1 are Assignment nodes and land here. A declaration
			// initializer such as int x = 1 does not, since it belongs to a declaration fragment.
			register(node,LanguageElement.ASSIGNMENT);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Assignment)
	 */
	public void endVisit(Assignment node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Block)
	 */
	public boolean visit(Block node) {
			// Method bodies, loop bodies and braced if branches are all blocks, so a method
			// containing one braced if registers at least two BLOCK entries.
			register(node,LanguageElement.BLOCK);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Block)
	 */
	public void endVisit(Block node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.BlockComment)
	 */
	public boolean visit(BlockComment node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.BlockComment)
	 */
	public void endVisit(BlockComment node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.BooleanLiteral)
	 */
	public boolean visit(BooleanLiteral node) {
			register(node,LanguageElement.BOOLEANLITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.BooleanLiteral)
	 */
	public void endVisit(BooleanLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.BreakStatement)
	 */
	public boolean visit(BreakStatement node) {
			// A break inside a switch case registers here as well as one inside a loop.
			register(node,LanguageElement.BREAK);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.BreakStatement)
	 */
	public void endVisit(BreakStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.CastExpression)
	 */
	public boolean visit(CastExpression node) {
			register(node,LanguageElement.CAST);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.CastExpression)
	 */
	public void endVisit(CastExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.CatchClause)
	 */
	public boolean visit(CatchClause node) {
			// Unlike if and the loops, a catch clause registers no element and adds nothing to
			// either complexity tally.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.CatchClause)
	 */
	public void endVisit(CatchClause node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.CharacterLiteral)
	 */
	public boolean visit(CharacterLiteral node) {
			register(node,LanguageElement.CHARACTERLITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.CharacterLiteral)
	 */
	public void endVisit(CharacterLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ClassInstanceCreation)
	 */
	public boolean visit(ClassInstanceCreation node) {
			// An anonymous class body under this node is visited afterwards through
			// visit(AnonymousClassDeclaration).
			register(node,LanguageElement.OBJECTCREATION);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ClassInstanceCreation)
	 */
	public void endVisit(ClassInstanceCreation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.CompilationUnit)
	 */
	public boolean visit(CompilationUnit node) {
			// Builds one string from the string form of the whole comment list. It then strips
			// slashes, square brackets, asterisks, newlines and tabs, leaving mostly words, spaces
			// and the list's separating commas.
			String comment = node.getCommentList().toString().replaceAll("[/\\[\\]\\n\\t\\*]", "");
			// Two passes each replace double spaces with one: a run of four spaces becomes two,
			// then one. Longer runs may keep more than one space.
			comment = comment.replaceAll("  "," ").replaceAll("  ", " ");
			// Counted at most once per compilation unit, when more than 40 characters remain. With
			// a target method name, active is still false at this point, so LONGCOMMENT is only
			// counted when no target is set.
			if (active && comment.length()>40) counter[LanguageElement.LONGCOMMENT.ordinal()]++;
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.CompilationUnit)
	 */
	public void endVisit(CompilationUnit node) {
		// cleanup runs after all children have been visited, so the INVOCATION count it copies is
		// final.
		cleanup();
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ConditionalExpression)
	 */
	public boolean visit(ConditionalExpression node) {
			// a ? b : c adds 1 to the complexity tally, in the same way as an if statement.
			register(node,LanguageElement.CONDITIONAL);
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ConditionalExpression)
	 */
	public void endVisit(ConditionalExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ConstructorInvocation)
	 */
	public boolean visit(ConstructorInvocation node) {
			// this(...) calls register nothing. Neither do super(...) calls or super method calls
			// further below, so cleanup leaves all of them out of the invocation counts.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ConstructorInvocation)
	 */
	public void endVisit(ConstructorInvocation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ContinueStatement)
	 */
	public boolean visit(ContinueStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ContinueStatement)
	 */
	public void endVisit(ContinueStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.CreationReference)
	 */
	public boolean visit(CreationReference node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.CreationReference)
	 */
	public void endVisit(CreationReference node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Dimension)
	 */
	public boolean visit(Dimension node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Dimension)
	 */
	public void endVisit(Dimension node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.DoStatement)
	 */
	public boolean visit(DoStatement node) {
			// Each loop kind (do, while, for and enhanced for) adds 1 to the complexity tally per
			// loop statement.
			register(node,LanguageElement.DOWHILE);
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.DoStatement)
	 */
	public void endVisit(DoStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EmptyStatement)
	 */
	public boolean visit(EmptyStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.EmptyStatement)
	 */
	public void endVisit(EmptyStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnhancedForStatement)
	 */
	public boolean visit(EnhancedForStatement node) {
			// The loop variable is a SingleVariableDeclaration child, so it also registers
			// DECLARATION.
			register(node,LanguageElement.FORENHANCED);
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.EnhancedForStatement)
	 */
	public void endVisit(EnhancedForStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration)
	 */
	public boolean visit(EnumConstantDeclaration node) {
			// Enum constants register nothing. A constant with its own body is visited further
			// through an AnonymousClassDeclaration child.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.EnumConstantDeclaration)
	 */
	public void endVisit(EnumConstantDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumDeclaration)
	 */
	public boolean visit(EnumDeclaration node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.EnumDeclaration)
	 */
	public void endVisit(EnumDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ExpressionMethodReference)
	 */
	public boolean visit(ExpressionMethodReference node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ExpressionMethodReference)
	 */
	public void endVisit(ExpressionMethodReference node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ExpressionStatement)
	 */
	public boolean visit(ExpressionStatement node) {
			// The statement starts at the same offset as its expression but registers nothing, so
			// that codemap key holds only the expression's elements.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ExpressionStatement)
	 */
	public void endVisit(ExpressionStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.FieldAccess)
	 */
	public boolean visit(FieldAccess node) {
			// this.x registers FIELDACCESS, and its ThisExpression child registers THIS at the
			// same offset. A dotted name such as obj.x parses as a QualifiedName and is handled in
			// that visit instead.
			register(node,LanguageElement.FIELDACCESS);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.FieldAccess)
	 */
	public void endVisit(FieldAccess node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.FieldDeclaration)
	 */
	public boolean visit(FieldDeclaration node) {
			// The STATIC bit decides which of the two lines applies: the masked value is either
			// zero or positive, so exactly one element is registered. For example, static int N =
			// 1 gives STATICFIELDDECLARATION.
			if ((node.getModifiers() & Modifier.STATIC)==0) register(node,LanguageElement.FIELDDECLARATION);
			if ((node.getModifiers() & Modifier.STATIC)>0) register(node,LanguageElement.STATICFIELDDECLARATION);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.FieldDeclaration)
	 */
	public void endVisit(FieldDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ForStatement)
	 */
	public boolean visit(ForStatement node) {
			// Update expressions such as i++ have this node as their direct parent, which the
			// prefix and postfix visits use to choose PREPOSTFIXINCDECFOR.
			register(node,LanguageElement.FOR);
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ForStatement)
	 */
	public void endVisit(ForStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.IfStatement)
	 */
	public boolean visit(IfStatement node) {
			// An else-if chain is a set of nested IfStatement nodes, so if / else if / else adds
			// 2.
			register(node,LanguageElement.IF);
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.IfStatement)
	 */
	public void endVisit(IfStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ImportDeclaration)
	 */
	public boolean visit(ImportDeclaration node) {
			// With a target method name, imports come before any method, so they reach codemap but
			// not the counter.
			register(node,LanguageElement.IMPORT);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ImportDeclaration)
	 */
	public void endVisit(ImportDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.InfixExpression)
	 */
	public boolean visit(InfixExpression node) {
			// Only the four logical and bitwise operators add a decision; comparisons and
			// arithmetic do not. JDT can fold a same-operator chain such as a && b && c into one
			// node with extended operands, which then adds 1 rather than 2.
			register(node,LanguageElement.INFIX);
			print(node, "");
			depth++;
			if (node.getOperator()!=null && (node.getOperator().toString().equals("&&") ||
						node.getOperator().toString().equals("||") ||
						node.getOperator().toString().equals("&") ||
						node.getOperator().toString().equals("|"))) countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.InfixExpression)
	 */
	public void endVisit(InfixExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Initializer)
	 */
	public boolean visit(Initializer node) {
			// Static and instance initializer blocks add nothing to the tallies themselves; their
			// Block child registers BLOCK.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Initializer)
	 */
	public void endVisit(Initializer node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.InstanceofExpression)
	 */
	public boolean visit(InstanceofExpression node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.InstanceofExpression)
	 */
	public void endVisit(InstanceofExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.IntersectionType)
	 */
	public boolean visit(IntersectionType node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.IntersectionType)
	 */
	public void endVisit(IntersectionType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Javadoc)
	 */
	public boolean visit(Javadoc node) {
			// Returning true lets the traversal descend into doc comment tags, so TagElement,
			// TextElement, MemberRef and MethodRef nodes appear as tree items.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Javadoc)
	 */
	public void endVisit(Javadoc node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.LabeledStatement)
	 */
	public boolean visit(LabeledStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.LabeledStatement)
	 */
	public void endVisit(LabeledStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.LambdaExpression)
	 */
	public boolean visit(LambdaExpression node) {
			// Lambdas register nothing and add no complexity, but decision points inside their
			// bodies are counted normally.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.LambdaExpression)
	 */
	public void endVisit(LambdaExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.LineComment)
	 */
	public boolean visit(LineComment node) {
			// Line and block comments are kept in the compilation unit's comment list rather than
			// as child nodes. A traversal started at the compilation unit therefore reaches this
			// visit only if a comment node is visited directly.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.LineComment)
	 */
	public void endVisit(LineComment node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MarkerAnnotation)
	 */
	public boolean visit(MarkerAnnotation node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MarkerAnnotation)
	 */
	public void endVisit(MarkerAnnotation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MemberRef)
	 */
	public boolean visit(MemberRef node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MemberRef)
	 */
	public void endVisit(MemberRef node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MemberValuePair)
	 */
	public boolean visit(MemberValuePair node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MemberValuePair)
	 */
	public void endVisit(MemberValuePair node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodRef)
	 */
	public boolean visit(MethodRef node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MethodRef)
	 */
	public void endVisit(MethodRef node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodRefParameter)
	 */
	public boolean visit(MethodRefParameter node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MethodRefParameter)
	 */
	public void endVisit(MethodRefParameter node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
	 */
	public boolean visit(MethodDeclaration node) {
			// Static methods named main register MAINDECLARATION, other static methods
			// FUNCTIONDECLARATION, and every non-static method METHODDECLARATION, which cleanup
			// checks. Constructors are MethodDeclaration nodes too and take the non-static branch.
			boolean mainFlag = node.getName().getIdentifier().equals("main");
			boolean staticFlag =  (node.getModifiers() & Modifier.STATIC)>0;
			LanguageElement lang = LanguageElement.METHODDECLARATION;
			if (staticFlag) lang = mainFlag?
					LanguageElement.MAINDECLARATION:LanguageElement.FUNCTIONDECLARATION;
			register(node,lang);
			// register has already run, so when a target name is given, the target method's own
			// declaration is not counted; only its contents are.
			if (funcname!=null && node.getName().getIdentifier().equals(funcname)) {
				active = true;
			}			
			print(node, "");
			depth++;
			// Set after print and before countCycl, so the 1 that every method adds goes to the
			// main tally for main itself. A method nested inside main, for example in an anonymous
			// class, also counts toward main.
			if (mainFlag) visitorInMain = true;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MethodDeclaration)
	 */
	public void endVisit(MethodDeclaration node) {
		// Ending any declaration with the target name clears active, including a same-named
		// declaration nested inside the target.
		if (funcname!=null && node.getName().getIdentifier().equals(funcname)) {
			active = false;
		}
		depth--;
		// The end of any method named main, static or not, clears the main region.
		if (node.getName().getIdentifier().equals("main")) visitorInMain = false;
	}
	
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodInvocation)
	 */
	public boolean visit(MethodInvocation node) {
			// Registered as INVOCATION first; cleanup later adds METHODINVOCATION or
			// FUNCTIONINVOCATION to the same codemap set. A call with at least one argument also
			// gets PASSEDARGUMENTS once, so foo(a, b) adds 1 to that slot, not 2.
			register(node,LanguageElement.INVOCATION);
			if (node.arguments().size()>0) register(node,LanguageElement.PASSEDARGUMENTS); 
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.MethodInvocation)
	 */
	public void endVisit(MethodInvocation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Modifier)
	 */
	public boolean visit(Modifier node) {
			// Keyword modifiers such as public show up as Modifier items. The static checks in the
			// field and method visits read the modifier bit flags instead.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Modifier)
	 */
	public void endVisit(Modifier node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.NameQualifiedType)
	 */
	public boolean visit(NameQualifiedType node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.NameQualifiedType)
	 */
	public void endVisit(NameQualifiedType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.NormalAnnotation)
	 */
	public boolean visit(NormalAnnotation node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.NormalAnnotation)
	 */
	public void endVisit(NormalAnnotation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.NullLiteral)
	 */
	public boolean visit(NullLiteral node) {
			register(node,LanguageElement.NULLLITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.NullLiteral)
	 */
	public void endVisit(NullLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.NumberLiteral)
	 */
	public boolean visit(NumberLiteral node) {
			register(node,LanguageElement.NUMBERLITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.NumberLiteral)
	 */
	public void endVisit(NumberLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.PackageDeclaration)
	 */
	public boolean visit(PackageDeclaration node) {
			// A dotted package name is a QualifiedName, so it also reaches visit(QualifiedName);
			// names in import declarations do the same.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.PackageDeclaration)
	 */
	public void endVisit(PackageDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ParameterizedType)
	 */
	public boolean visit(ParameterizedType node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ParameterizedType)
	 */
	public void endVisit(ParameterizedType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ParenthesizedExpression)
	 */
	public boolean visit(ParenthesizedExpression node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ParenthesizedExpression)
	 */
	public void endVisit(ParenthesizedExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.PostfixExpression)
	 */
	public boolean visit(PostfixExpression node) {
		// x++ and x-- directly under a for statement register PREPOSTFIXINCDECFOR; anywhere else
		// they register PREPOSTFIXINCDEC. A postfix written as a statement in the loop body has an
		// ExpressionStatement parent, not the ForStatement.
		boolean prepostfix = node.getOperator().toString().equals("++") ||
				node.getOperator().toString().equals("--");
			if (prepostfix) {
				if (node.getParent() instanceof ForStatement) { 
					register(node,LanguageElement.PREPOSTFIXINCDECFOR);
				} else register(node,LanguageElement.PREPOSTFIXINCDEC);
			}
			else register(node,LanguageElement.POSTFIX);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.PostfixExpression)
	 */
	public void endVisit(PostfixExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.PrefixExpression)
	 */
	public boolean visit(PrefixExpression node) {
			// ++i and --i follow the same for-parent rule as the postfix forms. Other prefix
			// operators such as !, - or ~ register PREFIX, as in !done.
			boolean prepostfix = node.getOperator().toString().equals("++") ||
				node.getOperator().toString().equals("--");
		if (prepostfix) {
				if (node.getParent() instanceof ForStatement) { 
					register(node,LanguageElement.PREPOSTFIXINCDECFOR);
				} else register(node,LanguageElement.PREPOSTFIXINCDEC);
			}
			else register(node,LanguageElement.PREFIX);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.PrefixExpression)
	 */
	public void endVisit(PrefixExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.PrimitiveType)
	 */
	public boolean visit(PrimitiveType node) {
			// void return types are PrimitiveType nodes in JDT, so every void method also
			// registers PRIMITIVETYPE.
			register(node,LanguageElement.PRIMITIVETYPE);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.PrimitiveType)
	 */
	public void endVisit(PrimitiveType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.QualifiedName)
	 */
	public boolean visit(QualifiedName node) {
			// Compares the full dotted name with its last segment, for example System.out against
			// out. JDT builds a.b.c as nested QualifiedName nodes, so a.b.c registers FIELDACCESS
			// twice, once for a.b.c and once for a.b. Both registrations share the start offset of
			// a.
			boolean qname = !node.getFullyQualifiedName().equals(node.getName().getIdentifier());
			if (qname) register(node,LanguageElement.FIELDACCESS);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.QualifiedName)
	 */
	public void endVisit(QualifiedName node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.QualifiedType)
	 */
	public boolean visit(QualifiedType node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.QualifiedType)
	 */
	public void endVisit(QualifiedType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ReturnStatement)
	 */
	public boolean visit(ReturnStatement node) {
			register(node,LanguageElement.RETURN);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ReturnStatement)
	 */
	public void endVisit(ReturnStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SimpleName)
	 */
	public boolean visit(SimpleName node) {
			// Every identifier registers here, including the declared names of types, methods and
			// variables and each segment of a dotted name.
			register(node,LanguageElement.SIMPLENAME);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SimpleName)
	 */
	public void endVisit(SimpleName node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SimpleType)
	 */
	public boolean visit(SimpleType node) {
			// Covers a reference type written by a plain name, such as String in a declaration;
			// its name child registers SIMPLENAME at the same offset.
			register(node,LanguageElement.SIMPLETYPE);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SimpleType)
	 */
	public void endVisit(SimpleType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SingleMemberAnnotation)
	 */
	public boolean visit(SingleMemberAnnotation node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SingleMemberAnnotation)
	 */
	public void endVisit(SingleMemberAnnotation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SingleVariableDeclaration)
	 */
	public boolean visit(SingleVariableDeclaration node) {
			// Covers method parameters, catch parameters and enhanced-for variables; each
			// registers DECLARATION, as a local declaration statement does.
			register(node,LanguageElement.DECLARATION);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SingleVariableDeclaration)
	 */
	public void endVisit(SingleVariableDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.StringLiteral)
	 */
	public boolean visit(StringLiteral node) {
			register(node,LanguageElement.STRINGLITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.StringLiteral)
	 */
	public void endVisit(StringLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SuperConstructorInvocation)
	 */
	public boolean visit(SuperConstructorInvocation node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SuperConstructorInvocation)
	 */
	public void endVisit(SuperConstructorInvocation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SuperFieldAccess)
	 */
	public boolean visit(SuperFieldAccess node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SuperFieldAccess)
	 */
	public void endVisit(SuperFieldAccess node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SuperMethodInvocation)
	 */
	public boolean visit(SuperMethodInvocation node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SuperMethodInvocation)
	 */
	public void endVisit(SuperMethodInvocation node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SuperMethodReference)
	 */
	public boolean visit(SuperMethodReference node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SuperMethodReference)
	 */
	public void endVisit(SuperMethodReference node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SwitchCase)
	 */
	public boolean visit(SwitchCase node) {
			// Each label adds 1, default included: a switch with three cases and a default adds 4,
			// while the switch statement itself adds nothing.
			print(node, "");
			depth++;
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SwitchCase)
	 */
	public void endVisit(SwitchCase node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SwitchStatement)
	 */
	public boolean visit(SwitchStatement node) {
			register(node,LanguageElement.SWITCH);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SwitchStatement)
	 */
	public void endVisit(SwitchStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SynchronizedStatement)
	 */
	public boolean visit(SynchronizedStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SynchronizedStatement)
	 */
	public void endVisit(SynchronizedStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TagElement)
	 */
	public boolean visit(TagElement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TagElement)
	 */
	public void endVisit(TagElement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TextElement)
	 */
	public boolean visit(TextElement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TextElement)
	 */
	public void endVisit(TextElement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ThisExpression)
	 */
	public boolean visit(ThisExpression node) {
			register(node,LanguageElement.THIS);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ThisExpression)
	 */
	public void endVisit(ThisExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ThrowStatement)
	 */
	public boolean visit(ThrowStatement node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ThrowStatement)
	 */
	public void endVisit(ThrowStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TryStatement)
	 */
	public boolean visit(TryStatement node) {
			// Neither try nor its catch clauses register elements or add complexity; only decision
			// points inside them count.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TryStatement)
	 */
	public void endVisit(TryStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclaration)
	 */
	public boolean visit(TypeDeclaration node) {
			// Classes and interfaces both register TYPEDECLARATION. Enums and annotation types are
			// other node types and register nothing.
			register(node,LanguageElement.TYPEDECLARATION);
			print(node, node.getName().getIdentifier());
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TypeDeclaration)
	 */
	public void endVisit(TypeDeclaration node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclarationStatement)
	 */
	public boolean visit(TypeDeclarationStatement node) {
			// A local class declared inside a method body; its TypeDeclaration child registers
			// TYPEDECLARATION.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TypeDeclarationStatement)
	 */
	public void endVisit(TypeDeclarationStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeLiteral)
	 */
	public boolean visit(TypeLiteral node) {
			// For example, String.class registers TYPELITERAL, and its SimpleType child registers
			// SIMPLETYPE at the same offset.
			register(node,LanguageElement.TYPELITERAL);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TypeLiteral)
	 */
	public void endVisit(TypeLiteral node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeMethodReference)
	 */
	public boolean visit(TypeMethodReference node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TypeMethodReference)
	 */
	public void endVisit(TypeMethodReference node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeParameter)
	 */
	public boolean visit(TypeParameter node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TypeParameter)
	 */
	public void endVisit(TypeParameter node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.UnionType)
	 */
	public boolean visit(UnionType node) {
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.UnionType)
	 */
	public void endVisit(UnionType node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.VariableDeclarationExpression)
	 */
	public boolean visit(VariableDeclarationExpression node) {
			// Declarations in a for initializer, such as int i = 0, are this node type. They
			// register no DECLARATION, only their fragments.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.VariableDeclarationExpression)
	 */
	public void endVisit(VariableDeclarationExpression node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.VariableDeclarationStatement)
	 */
	public boolean visit(VariableDeclarationStatement node) {
			// int a, b = 2; registers one DECLARATION here and two DECLARATIONFRAGMENT entries
			// below, one per variable.
			register(node,LanguageElement.DECLARATION);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.VariableDeclarationStatement)
	 */
	public void endVisit(VariableDeclarationStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.VariableDeclarationFragment)
	 */
	public boolean visit(VariableDeclarationFragment node) {
			// Field declarations have fragments too, so each declared field also adds
			// DECLARATIONFRAGMENT.
			register(node,LanguageElement.DECLARATIONFRAGMENT);
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.VariableDeclarationFragment)
	 */
	public void endVisit(VariableDeclarationFragment node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.WhileStatement)
	 */
	public boolean visit(WhileStatement node) {
			register(node,LanguageElement.WHILE);
			print(node, "");
			depth++;
			// Added after print and the depth increase, like every other decision point; a while
			// loop adds 1 regardless of its body.
			countCycl();
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.WhileStatement)
	 */
	public void endVisit(WhileStatement node) {
		depth--;
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.WildcardType)
	 */
	public boolean visit(WildcardType node) {
			// Wildcards such as ? extends T appear only in the tree and register nothing.
			print(node, "");
			depth++;
			return true;  
		} 
	 /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.WildcardType)
	 */
	public void endVisit(WildcardType node) {
		// Like every endVisit here, this lowers depth so the next print compares against the right
		// level and finds the correct parent.
		depth--;
	}
}
