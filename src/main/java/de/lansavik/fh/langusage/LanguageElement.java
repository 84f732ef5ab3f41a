package de.lansavik.fh.langusage;

/**
 * Liste der von der {@link TreeASTVisitor TreeASTVisitor-Klasse} unterstützen LanguageElements.
 * <p>
 *     Jede Methode muss die Methoden (visit- und endVisit | get und set) aufrufen, damit die Zählung korrekt funktioniert.
 * </p>
 * <p>
 *     Die Reihenfolge der Elemente in dem Enum wird in der Visitor-Klasse zur Generierung des Hash-Wertes entsprechend verwendet.
 *     Die Erweiterung sollte demnach ans Ende der Liste erfolgen. Die letzte Stelle ist derzeit an Position 46, eine Erweiterung auf maximal 64 Elemente ist daher noch zulässig.
 * </p>
 */
public enum LanguageElement {
    /**
     * Each ordinal indexes the counts arrays used in LanguageUsage and CreateASTShow, and the
     * number is the weight multiplied by that count. A weight of 0 means the element is still
     * counted but adds nothing to complexity. Example: two IF and one FOR give 2*2 + 1*4 = 8.
     */
    IF(2),
    SWITCH(3),
    ASSIGNMENT(1),
    BLOCK(0.5),
    RETURN(1),
    FOR(4),
    FORENHANCED(3),
    WHILE(3),
    DOWHILE(3),
    BREAK(1),
    OBJECTCREATION(1),
    DECLARATION(0),
    DECLARATIONFRAGMENT(0.5),
    INFIX(0.2),
    PREFIX(0.2),
    POSTFIX(0.2),
    PREPOSTFIXINCDEC(0.2),
    PREPOSTFIXINCDECFOR(0.2),
    CAST(0.5),
    METHODINVOCATION(1),
    CONDITIONAL(2),
    SIMPLENAME(0),
    IMPORT(0),
    BOOLEANLITERAL(0.1),
    NULLLITERAL(0.1),
    CHARACTERLITERAL(0.1),
    NUMBERLITERAL(0.1),
    STRINGLITERAL(0.1),
    TYPELITERAL(0.1),
    THIS(0),
    PRIMITIVETYPE(0.2),
    SIMPLETYPE(0.4),
    ARRAYTYPE(1),
    ARRAYACCESS(0.1),
    ARRAYCREATION(0.1),
    ARRAYINITIALIZER(0.1),
    METHODDECLARATION(1.5),
    FUNCTIONDECLARATION(1),
    MAINDECLARATION(0.2),
    FIELDDECLARATION(0.5),
    STATICFIELDDECLARATION(1),
    TYPEDECLARATION(1),
    LONGCOMMENT(0),
    INVOCATION(0),
    FUNCTIONINVOCATION(1),
    PASSEDARGUMENTS(1),
    FIELDACCESS(1);

    /** Gewichtung der einzelnen Elemente bei der Ermittlung der Komplexität */
    private double weight;

    LanguageElement(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }
}
