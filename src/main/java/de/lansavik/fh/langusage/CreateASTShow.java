package de.lansavik.fh.langusage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasse zur Generierung des AST (Abstract Syntax Tree, Abstrakter Syntaxbaum) über die Klasse {@link TreeASTVisitor}
 * <p>
 *     Ausgabe der ermittelten Daten in folgendem Format:
 *     <pre>
 *         1. Wert: Main-Function
 *         2. Wert: Andere Methoden
 *         3.-n. Wert: LanguageElements (wie im Enum LanguageElement angegeben)
 *     </pre>
 * </p>
 *
 */
class CreateASTShow {
    private final static String FILE_START = "file";
    private final static String CODE_START = "code";
    private final static String SOURCE_CODE_START = "source";
    private final static String CODE_END = "CODE_END";
    private final static String YES = "yes";

    /**
     * Hauptmethode. <br>
     * Liest die im ersten Argument angegebene Datei ein und gibt die ermittelten Werte kommagetrennt im Ausgabefenster aus (ohne Erzeugung einer neuen Datei)
     * @param args Argumente für Starten des Programmes
     */
    public static void main(String[] args) {
        // args[0] must be given, otherwise ArrayIndexOutOfBoundsException. The cast holds because
        // visitFile(File) always uses a TreeASTVisitor.
        var visitor = (TreeASTVisitor) CreateASTGenerator.visitFile(new File(args[0]));
        int[] langElCountArray = visitor.getLanguageElementCounts();
        var cyclComplexity = visitor.getCyclComplexityCounts();
        List<String> resultList = new ArrayList<>();
        // The output order is fixed: the two branch counts come first, then one count per
        // LanguageElement in ordinal order, e.g. "3,1,2,0,...".
        resultList.add(String.valueOf(cyclComplexity[0]));
        resultList.add(String.valueOf(cyclComplexity[1]));
        for (var element : LanguageElement.values()) {
            resultList.add(String.valueOf(langElCountArray[element.ordinal()]));
        }
        System.out.println(String.join(",", resultList));
    }

    /**
     * Prüfung auf Übereinstimmung der übergebenen Parameter
     * @param userInput Benutzereingabe
     * @param compValue Vergleichswert (i. d. R. der Wert, mit dem die Benutzerwahl verglichen werden soll)
     * @return True, wenn Übereinstimmung/False, wenn keine Übereinstimmung vorliegt
     */
    private static boolean isInputEquals(String userInput, String compValue) {
        String input = userInput.trim().toLowerCase();
        // Input of one character after trimming is compared case-insensitively to the first
        // character of compValue; longer input is compared untrimmed and exactly. With "yes": " Y
        // " matches, "Yes" does not. An empty compValue throws on charAt.
        return input.length() == 1 ? input.charAt(0) == compValue.charAt(0) : userInput.equals(compValue);
    }
}
