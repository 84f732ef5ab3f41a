/*
 * Checks the LanguageUsage analyses against small sources: a bit mask and BitSet of used elements,
 * per-element counts, cyclomatic complexity with and without non-main methods, per-line element
 * sets and a weighted complexity score. One test calls CreateASTGenerator directly to limit
 * counting to a named method. Results are read by LanguageElement ordinal, the index used for
 * every array slot and bit position.
 */
package de.lansavik.fh.langusage;

import static de.lansavik.fh.langusage.LanguageElement.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LanguageUsageTest {

    @Test
    void usageIndexAndBitSetHoldExactlyTheElementsUsed() {
        String code = "class A { int f; }";
        EnumSet<LanguageElement> used =
                EnumSet.of(TYPEDECLARATION, SIMPLENAME, FIELDDECLARATION, PRIMITIVETYPE, DECLARATIONFRAGMENT);
        // Builds the expected mask and BitSet from the same ordinals, so both results must set
        // exactly these five bits.
        long index = 0;
        BitSet bits = new BitSet();
        for (LanguageElement element : used) {
            index |= 1L << element.ordinal();
            bits.set(element.ordinal());
        }
        assertEquals(index, LanguageUsage.getLanguageUsage(code));
        assertEquals(bits, LanguageUsage.getLanguageUsageBitSet(code));
    }

    @Test
    void countsEachElement() {
        int[] counts = LanguageUsage.getLanguageCounts(CreateASTShowTest.SAMPLE);
        assertEquals(LanguageElement.values().length, counts.length);
        assertEquals(1, counts[FOR.ordinal()]);
        assertEquals(1, counts[WHILE.ordinal()]);
        assertEquals(1, counts[CONDITIONAL.ordinal()]);
        assertEquals(3, counts[DECLARATION.ordinal()]);
        assertEquals(1, counts[STRINGLITERAL.ordinal()]);
        // main and the static helper are told apart: one main declaration and one function
        // declaration.
        assertEquals(1, counts[MAINDECLARATION.ordinal()]);
        assertEquals(1, counts[FUNCTIONDECLARATION.ordinal()]);
    }

    @Test
    void cyclomaticComplexityIsMainAloneOrMainWithTheOtherMethods() {
        // 4 fits main alone as 1 plus if, && and for; 7 adds helper's 1 plus while and ?:.
        assertEquals(4, LanguageUsage.getCyclomaticComplexity(CreateASTShowTest.SAMPLE, false));
        assertEquals(7, LanguageUsage.getCyclomaticComplexity(CreateASTShowTest.SAMPLE, true));
        String code = "class A { static void f(int x) { switch (x) { case 1: case 2: break; default: } "
                + "int y = x & 1 | 2; } }";
        assertEquals(6, LanguageUsage.getCyclomaticComplexity(code, true));
        String anonymous = "class A { public static void main(String[] a) { "
                + "Runnable r = new Runnable() { public void run() { } }; if (a.length > 0) r.run(); } }";
        // The anonymous class's run method sits inside main's body, so it falls within the figure
        // taken for main alone.
        assertEquals(3, LanguageUsage.getCyclomaticComplexity(anonymous, false));
    }

    @Test
    void lineStatsMapEachLineToItsElements() {
        String code = "class A {\n  void m() {\n    int x = 1;\n    if (x > 0) x++;\n  }\n}";
        Map<Integer, EnumSet<LanguageElement>> stats = LanguageUsage.getLineStats(code);
        assertEquals(EnumSet.of(TYPEDECLARATION, SIMPLENAME), stats.get(1));
        assertEquals(EnumSet.of(DECLARATION, PRIMITIVETYPE, DECLARATIONFRAGMENT, SIMPLENAME, NUMBERLITERAL),
                stats.get(3));
        assertEquals(EnumSet.of(IF, INFIX, SIMPLENAME, NUMBERLITERAL, PREPOSTFIXINCDEC), stats.get(4));
        assertEquals(null, stats.get(6));
    }

    @Test
    void complexityIsTheWeightedSumOfTheWholeCodeOneMethodOrAllButMain() {
        String code = "class A {\n static int f(int n) { return n + 1; }\n"
                + " public static void main(String[] a) { f(2); }\n}";
        // f alone scores 2.2, the code without main 4.4 and the whole code 8.6, so the three
        // variants cover different parts of the same source.
        assertEquals(8.6, LanguageUsage.getComplexity(code), 1e-9);
        assertEquals(2.2, LanguageUsage.getComplexity(code, "f"), 1e-9);
        assertEquals(4.4, LanguageUsage.getComplexityExceptMain(code), 1e-9);
    }

    @Test
    void countingIsLimitedToTheNamedMethodAndItsOverloads() {
        String code = "import java.util.List;\n/** a comment that is long enough to count as a long one */\n"
                + "class A { int f; void m() { if (f > 0) f = 1; } void m(int x) { if (x > 0) x = 2; }\n"
                + " void n() { if (f < 0) f = 3; while (f > 0) f--; } }";
        // Counting for m covers both overloads' bodies: two ifs and two assignments, but not n's
        // while, the method declarations themselves, the import, the field or the comment.
        int[] counts = CreateASTGenerator.getLanguageCounts(code, "m");
        assertEquals(2, counts[IF.ordinal()]);
        assertEquals(2, counts[ASSIGNMENT.ordinal()]);
        assertEquals(0, counts[WHILE.ordinal()]);
        assertEquals(0, counts[METHODDECLARATION.ordinal()]);
        assertEquals(0, counts[IMPORT.ordinal()]);
        assertEquals(0, counts[FIELDDECLARATION.ordinal()]);
        assertEquals(0, counts[LONGCOMMENT.ordinal()]);
        // The whole-file count adds the import, the long Javadoc and n's if.
        int[] all = LanguageUsage.getLanguageCounts(code);
        assertEquals(1, all[LONGCOMMENT.ordinal()]);
        assertEquals(1, all[IMPORT.ordinal()]);
        assertEquals(3, all[IF.ordinal()]);
    }

    @Test
    void callsAreMethodInvocationsOnlyWhereAnInstanceMethodOrConstructorIsDeclared() {
        // With only static methods, both g calls are function invocations, each passing one
        // argument; adding a constructor or an instance method makes them method invocations.
        String calls = "static void f() { g(1); g(2); } static void g(int x) { }";
        int[] functionsOnly = LanguageUsage.getLanguageCounts("class A { " + calls + " }");
        assertEquals(2, functionsOnly[FUNCTIONINVOCATION.ordinal()]);
        assertEquals(0, functionsOnly[METHODINVOCATION.ordinal()]);
        assertEquals(2, functionsOnly[PASSEDARGUMENTS.ordinal()]);
        int[] withConstructor = LanguageUsage.getLanguageCounts("class A { A() { } " + calls + " }");
        assertEquals(2, withConstructor[METHODINVOCATION.ordinal()]);
        assertEquals(0, withConstructor[FUNCTIONINVOCATION.ordinal()]);
        int[] withInstanceMethod = LanguageUsage.getLanguageCounts("class A { void h() { } " + calls + " }");
        assertEquals(2, withInstanceMethod[METHODINVOCATION.ordinal()]);
    }

    @Test
    void instanceAndStaticFieldsAreCountedApart() {
        // a and b, c are two instance field declarations, and d and E are two static ones;
        // fragments count each declared name, five in all.
        String code = "class A { int a; private int b, c; static int d; private static final int E = 1; }";
        int[] counts = LanguageUsage.getLanguageCounts(code);
        assertEquals(2, counts[FIELDDECLARATION.ordinal()]);
        assertEquals(2, counts[STATICFIELDDECLARATION.ordinal()]);
        assertEquals(5, counts[DECLARATIONFRAGMENT.ordinal()]);
    }

    @Test
    void incrementsInAForHeaderAreCountedApartFromTheLoopBody() {
        // i++ and --k in the header are counted apart from j-- and ++k in the body, and -j is the
        // only plain prefix operator.
        String code = "class A { void m(int j, int k) { for (int i = 0; i < 3; i++, --k) { j--; ++k; k = -j; } } }";
        int[] counts = LanguageUsage.getLanguageCounts(code);
        assertEquals(2, counts[PREPOSTFIXINCDECFOR.ordinal()]);
        assertEquals(2, counts[PREPOSTFIXINCDEC.ordinal()]);
        assertEquals(1, counts[PREFIX.ordinal()]);
    }

    @Test
    void onlyACommentOfMoreThanFortyCharactersIsLong() {
        // the cleaned comment text keeps one space on either side
        int[] forty = LanguageUsage.getLanguageCounts("/** " + "c".repeat(38) + " */ class A { }");
        // 38 or 39 letters plus the two spaces make 40 and 41 characters, so a comment of exactly
        // 40 is not long.
        int[] fortyOne = LanguageUsage.getLanguageCounts("/** " + "c".repeat(39) + " */ class A { }");
        assertEquals(0, forty[LONGCOMMENT.ordinal()]);
        assertEquals(1, fortyOne[LONGCOMMENT.ordinal()]);
    }
}
