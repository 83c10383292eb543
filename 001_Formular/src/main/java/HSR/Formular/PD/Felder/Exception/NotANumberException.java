package HSR.Formular.PD.Felder.Exception;

/**
 * Wird geworfen, wenn der eingegebene Text keine Zahl ist.
 */
public class NotANumberException extends Exception {

	public NotANumberException(String eingabe) {
		// The message repeats the rejected input; FeldRegelnTest checks this.
		super("\"" + eingabe + "\" ist keine gültige Zahl! Bitte einen Betrag eingeben.");
	}
}
