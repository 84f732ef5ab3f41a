/*
 * Runs the command-line entry point on a file and checks its single output line: two leading
 * numbers, then one count per LanguageElement in ordinal order.
 */
package de.lansavik.fh.langusage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateASTShowTest {

    static final String SAMPLE = String.join("\n",
            "public class Sample {",
            "    public static void main(String[] args) {",
            "        int a = 1, b = 2;",
            "        if (a > 0 && b > 0) { System.out.println(\"pos\"); }",
            "        for (int i = 0; i < 3; i++) { a += i; }",
            "        helper(a);",
            "    }",
            "    static int helper(int v) {",
            "        while (v > 0) v--;",
            "        return v > 1 ? 1 : 0;",
            "    }",
            "}");

    /**
     * Captures everything main prints, restoring System.out in finally even if main throws, then
     * checks there is exactly one line of the expected width.
     */
    private static String[] run(String path) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            CreateASTShow.main(new String[] {path});
        } finally {
            System.setOut(out);
        }
        String[] lines = buffer.toString().split("\\R");
        assertEquals(1, lines.length);
        String[] values = lines[0].split(",");
        assertEquals(2 + LanguageElement.values().length, values.length);
        return values;
    }

    private static String count(String[] values, LanguageElement element) {
        // Counts start at index 2, after the two leading numbers.
        return values[2 + element.ordinal()];
    }

    @Test
    void printsBranchCountsMainFirstThenOneCountPerElement(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("Sample.java");
        Files.writeString(file, SAMPLE);
        String[] values = run(file.toString());
        // 4 matches main's cyclomatic complexity in LanguageUsageTest, and 3 is the part of that
        // test's total of 7 left for helper.
        assertEquals("4", values[0]);
        assertEquals("3", values[1]);
        assertEquals("1", count(values, LanguageElement.IF));
        assertEquals("3", count(values, LanguageElement.DECLARATIONFRAGMENT));
        // The six infix operators are a > 0, b > 0, &&, i < 3, v > 0 and v > 1.
        assertEquals("6", count(values, LanguageElement.INFIX));
        // Sample declares only static methods, so both the println call and the helper call count
        // as function invocations.
        assertEquals("2", count(values, LanguageElement.FUNCTIONINVOCATION));
        assertEquals("0", count(values, LanguageElement.METHODINVOCATION));
    }

    @Test
    void unreadableFileFails(@TempDir Path dir) {
        // A missing file makes main fail with UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> run(dir.resolve("Missing.java").toString()));
    }
}
