package HSR.Formular.PD.Felder.Exception;

/**
 * Wird geworfen, wenn der eingegebene Text keine vierstellige Jahreszahl ist.
 */
public class NotAYearException extends Exception {

	public NotAYearException(String eingabe) {
		// The message repeats the rejected input; FeldRegelnTest checks this.
		super("\"" + eingabe + "\" ist keine gültige Jahreszahl! Bitte vierstellig eingeben (JJJJ).");
	}
}
