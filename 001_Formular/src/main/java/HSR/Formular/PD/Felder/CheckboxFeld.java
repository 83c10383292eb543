package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractCheckboxKlasse;

import java.awt.Rectangle;

/**
 * CheckboxFeld.
 * Checkbox mit Beschriftung.
 */

public class CheckboxFeld extends AbstractCheckboxKlasse
{

	/**
	 * Initiere ein neues CheckboxFeld.
	 */
	public CheckboxFeld(int FeldNummer, Rectangle rect, String Bezeichnung){
		// The label is passed straight to init_top; the two-argument constructor uses an empty
		// string, so both build the same field apart from the label.
		init_top(FeldNummer, rect, Bezeichnung);
	}

	/**
	 * Initiere ein neues CheckboxFeld wie oben. Parameter Bezeichnung ist hier nicht notwendig.
	 * @see #CheckboxFeld(int FeldNummer, Rectangle rect, String Bezeichnung)
	 */
	public CheckboxFeld(int FeldNummer, Rectangle rect){
		init_top(FeldNummer, rect, "");
	}
}
