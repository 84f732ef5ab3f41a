/*
 * Checks that the tree printed for a small class puts each AST node type on its own line, under a
 * root labelled AST, indented by depth with box-drawing branch marks.
 */
package de.lansavik.fh.langusage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CreateASTGeneratorTest {

    @Test
    void visitorStringIsTheAstTree() {
        String tree = String.join("\n",
                "AST",
                "┗CompilationUnit",
                " ┗TypeDeclaration",
                "  ┣SimpleName",
                "  ┣FieldDeclaration",
                "  ┃┣PrimitiveType",
                "  ┃┗VariableDeclarationFragment",
                "  ┃ ┗SimpleName",
                "  ┗MethodDeclaration",
                "   ┣PrimitiveType",
                "   ┣SimpleName",
                "   ┗Block");
        // Nodes appear in source order under the type: its name, then the field, then the method.
        assertEquals(tree, CreateASTGenerator.visitCode("class A { int f; void m() { } }").toString());
    }
}
