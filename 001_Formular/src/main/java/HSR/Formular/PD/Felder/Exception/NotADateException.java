package HSR.Formular.PD.Felder.Exception;

/**
 * Wird geworfen, wenn der eingegebene Text kein Datum im Format TT.MM.JJJJ ist.
 */
public class NotADateException extends Exception {

	public NotADateException(String eingabe) {
		// The message repeats the rejected input; FeldRegelnTest checks this.
		super("\"" + eingabe + "\" ist kein gültiges Datum! Bitte im Format TT.MM.JJJJ eingeben.");
	}
}
