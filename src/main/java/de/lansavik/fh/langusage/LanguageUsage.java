package de.lansavik.fh.langusage;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.Map;

/**
 * Klasse mit Methoden zur Ermittlung von LanguageUsages
 */
public class LanguageUsage {

    /**
     * LanguageUsage
     * @param sourceCode Java-Programmcode
     * @return Index über die Vorkommen von LanguageElements
     * @see TreeASTVisitor#getLanguageElementIndex() 
     */
    public static long getLanguageUsage(String sourceCode){
        return CreateASTGenerator.getLanguageUsageIndex(sourceCode);
    }

    /** LanguageUsage der Übergebenen Daten
     *
     * @param sourceCode Java-Programmcode
     * @return LanguageUsage als BitSet
     * @see TreeASTVisitor#getLanguageElementBitSet
     */
    public static BitSet getLanguageUsageBitSet(String sourceCode) {
        return CreateASTGenerator.getLanguageUsageBitSet(sourceCode);
    }

    /**
     *
     * @param sourceCode Java-Programmcode
     * @return Array der Anzahl der Vorkommen von LanguageElements
     */
    public static int[] getLanguageCounts(String sourceCode) {
        return CreateASTGenerator.getLanguageCounts(sourceCode);
    }

    /**
     *
     * @param sourceCode Java-Programmcode
     * @param addMethodSubandInfix ob die Verzweigungen außerhalb der Main-Function hinzugezählt werden sollen
     * @return Anzahl der Verzweigungen
     */
    public static int getCyclomaticComplexity(String sourceCode, boolean addMethodSubandInfix) {
        // counts[0] holds branches in the main function and counts[1] branches elsewhere.
        var counts = CreateASTGenerator.getCyclComplexityCounts(sourceCode);
        // With counts [3, 2], the result is 3 when the flag is false and 5 when it is true.
        return counts[0] + (addMethodSubandInfix ? counts[1] : 0);
    }

    /**
     * Statistiken über Syntaxelemente zeilenweise
     * <p>
     *     Ergebnis-Map nach Zeilennummer mit Set von gezählten LangeElements
     * </p>
     * @param sourceCode Java-Programmcode
     * @return Statistiken
     */
    public static Map<Integer, EnumSet<LanguageElement>> getLineStats(String sourceCode) {
        return CreateASTGenerator.getLineStats(sourceCode);
    }

    /**
     * Ermittlung der Komplexität der übergebenen Codedaten
     * @param sourceCode Java-Programmcode
     * @param mainFunctionName Name der als MainFunction angenommenen Methode
     * @return Komplexität des Codes (laut Weigthing der einzelnen LanguageElements)
     */
    public static double getComplexity(String sourceCode, String mainFunctionName){
        int[] counts = CreateASTGenerator.getLanguageCounts(sourceCode, mainFunctionName);
        double complexity = 0;
        for (LanguageElement lu : LanguageElement.values()){
            // Counts are read by ordinal, so this loop relies on the counts array having one entry
            // per enum constant, in declaration order. Example: 4 ASSIGNMENT (1.0) and 10 INFIX
            // (0.2) give 4 + 2 = 6.
            complexity += counts[lu.ordinal()] * lu.getWeight();
        }
        return complexity;
    }

    /**
     * Ermittlung der Komplexität der übergebenen Codedaten
     * @param sourceCode Java-Programmcode
     * @return Komplexität des Codes (laut Weigthing der einzelnen LanguageElements)
     */
    public static double getComplexity(String sourceCode){
        int[] counts = CreateASTGenerator.getLanguageCounts(sourceCode);

        double complexity = 0;
        for (LanguageElement lu : LanguageElement.values()){
            complexity += counts[lu.ordinal()] * lu.getWeight();
        }
        return complexity;
    }

    /**
     * Ermittlung der Komplexität aller Code-Bestandteile außer der Main-Function
     * @param sourceCode Java-Programmcode
     * @return Komplexität des Codes, ohne Berücksichtigung der Main-Function
     */
    public static double getComplexityExceptMain(String sourceCode) {
        // The source is parsed twice, once for each getComplexity call. The result is the plain
        // total minus the value computed with the fixed name "main"; it can change only through
        // what that second call counts differently.
        return getComplexity(sourceCode) - getComplexity(sourceCode,"main");
    }

}
