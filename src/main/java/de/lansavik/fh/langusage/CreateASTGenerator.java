package de.lansavik.fh.langusage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.BitSet;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Klasse zur Generierung des AST (Abstract Syntax Tree, Abstrakter Syntaxbaum) über die Klasse {@link TreeASTVisitor}
 *
 */
class CreateASTGenerator {

    /**
     * Aufruf des Visitors für eine bestehende Datei.
     *
     * @param file       Java-Datei, für die der AST generiert werden soll
     * @return Ergebnis der Visitor-Klasse
     */
    public static ASTVisitor visitFile(File file) {
        return visitFile(file, new TreeASTVisitor());
    }

    /**
     * Aufruf eines beliebigen Visitors für eine bestehende Datei.
     * Die Visitor-Klasse muss von der Klasse {@link ASTVisitor} ableiten.
     *
     * @param file       Java-Datei, für die der AST generiert werden soll
     * @param astVisitor ASTVisitor-Objekt, für das der AST durchgereicht werden soll
     * @return Ergebnis des übergebenen Visitors
     */
    public static ASTVisitor visitFile(File file, ASTVisitor astVisitor) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            // Set after the first line, so '\n' goes only between lines: no trailing newline, and
            // any original line ending (\r\n, \r) becomes '\n'.
            boolean afterFirstLine = false;
            while ((line = br.readLine()) != null) {
                if (afterFirstLine) {
                    sb.append('\n');
                } else {
                    afterFirstLine = true;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            // A read error is rethrown, so no empty or truncated code is parsed and visited.
            throw new UncheckedIOException(e);
        }
        return visitCode(sb.toString(), astVisitor);
    }

    /**
     * Aufruf des Visitors für den Programmcode.
     *
     * @param code Programmcode, für den der AST generiert werden soll
     * @return Ergebnis der Visitor-Klasse {@link TreeASTVisitor}
     */
    public static ASTVisitor visitCode(String code) {
        return visitCode(code, new TreeASTVisitor());
    }

    /**
     * Liefert den Index über die Vorkommen aller LanguageElements.
     *
     * @param code Programmcode, für den der LanguageUsage-Index ermittelt werden soll
     * @return LanguageUsage-Index
     */
    public static long getLanguageUsageIndex(String code) {
        // Each of these helpers builds a new visitor and parses the code again, so counts never
        // carry over between calls.
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor();
        visitCode(code, treeASTVisitor);
        return treeASTVisitor.getLanguageElementIndex();
    }

    /**
     * Liefert das Ergebnis als BitSet, damit ist eine Ermittlung der IntersectionCardinality für die Folgeberechnung mit der Ähnlichkeit möglich.
     * @param code Programmcode, für den das Language Usage ermittelt werden soll.
     * @return BitSet mit Informationen über Vorkommen von LanguageElements
     */
    public static BitSet getLanguageUsageBitSet(String code) {
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor();
        visitCode(code, treeASTVisitor);
        return treeASTVisitor.getLanguageElementBitSet();
    }

    /**
     * Anzahl der vorkommenden LanguageElements
     * @param code Programmcode, für den das Language Usage ermittelt werden soll
     * @return Array der Vorkommen von LanguageElements
     */
    public static int[] getLanguageCounts(String code) {
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor();
        visitCode(code, treeASTVisitor);
        return treeASTVisitor.getLanguageElementCounts();
    }

    /**
     * Anzahl der vorkommenden LanguageElements
     * @param code Programmcode, für den das Language Usage ermittelt werden soll
     * @param mainFunctionName Name der Main-Function
     * @return Array der Vorkommen von LanguageElements
     */
    public static int[] getLanguageCounts(String code, String mainFunctionName) {
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor(mainFunctionName);
        visitCode(code, treeASTVisitor);
        return treeASTVisitor.getLanguageElementCounts();
    }

    /**
     * Anzahl der Verzweigungen
     * @param code Programmcode, für den die Berechnung durchgeführt werden soll
     * @return [0] : Bedingungen in die Main-Function<br>[1] : Bedingungen in andere Functions
     */
    public static int[] getCyclComplexityCounts(String code) {
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor();
        visitCode(code, treeASTVisitor);
        return treeASTVisitor.getCyclComplexityCounts();
    }

    /**
     * Generate AST for the code
     *
     * @param code     Java Programmcode
     * @param visitor  Klasse, die von {@link ASTVisitor} erbt
     * @return Ergebnis-Daten über Syntaxelemente (Form muss mit der übergebenen Visitor-Klasse übereinstimmen)
     */
    public static ASTVisitor visitCode(String code, ASTVisitor visitor) {
        // A null code string throws NullPointerException here, before any parsing.
        CompilationUnit cu = getCompilationUnit(code.toCharArray());
        cu.accept(visitor);
        return visitor;
    }

    /**
     * Liest die Statistiken über LanguageElements Zeile für Zeile aus
     * @param code Programmcode, für den die Berechnung durchgeführt werden soll
     * @return Java Map mit Zeilennummer und EnumSet von vorgekommenen Elementen
     */
    public static Map<Integer, EnumSet<LanguageElement>> getLineStats(String code) {
        CompilationUnit cu = getCompilationUnit(code.toCharArray());
        TreeASTVisitor treeASTVisitor = new TreeASTVisitor();
        cu.accept(treeASTVisitor);
        Map<Integer, EnumSet<LanguageElement>> map = new TreeMap<>();
        for (Map.Entry<Integer, EnumSet<LanguageElement>> entry : treeASTVisitor.codemap.entrySet()) {
            // codemap keys are treated as character offsets; several offsets on one line are
            // merged into a single set, and the TreeMap keeps the lines sorted in ascending order.
            var line = cu.getLineNumber(entry.getKey());
            var set = map.get(line);
            if (set == null) {
                // The visitor's own set is stored here, so a later addAll for the same line also
                // changes the set inside treeASTVisitor.codemap.
                map.put(line, entry.getValue());
            } else {
                set.addAll(entry.getValue());
            }
        }
        return map;
    }

    /**
     * Erzeugt den Abstract Syntax Tree für den übergebenen Programmcode
     * @param cuSource Programmcode
     * @return Abstract Syntax Tree
     */
    private static CompilationUnit getCompilationUnit(char[] cuSource) {
        // AST level and compiler compliance are both fixed to Java 8, so all source is parsed
        // under Java 8 rules.
        ASTParser parser = ASTParser.newParser(AST.JLS8);
        Hashtable<String, String> options = JavaCore.getOptions();
        JavaCore.setComplianceOptions(JavaCore.VERSION_1_8, options);
        parser.setCompilerOptions(options);
        parser.setSource(cuSource);
        // No classpath, environment or unit name is set, so bindings that need other types may
        // stay unresolved; binding recovery returns recovered bindings for those.
        parser.setResolveBindings(true);
        parser.setBindingsRecovery(true);
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        // The null argument means no progress monitor.
        return (CompilationUnit) parser.createAST(null); // parse
    }
}
