package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractRadiobuttonKlasse;

import java.awt.Rectangle;

/**
 * RadiobuttonFeld.
 * Radiobutton-Feld. Besteht aus einer unsichtbaren Gruppennummer
 * und einem Aussehen.
 * Alle Radiobutton einer Gruppe sind exklusive: Nur einer kann
 * aktiv sein.   
 * @see AbstractRadiobuttonKlasse
 */

public class RadiobuttonFeld extends AbstractRadiobuttonKlasse
{

	/**
	 * Initiere einen neuen Radiobutton.
	 */
	public RadiobuttonFeld(int FeldNummer, int GruppenNummer, Rectangle rect, String Bezeichnung){
		// The group number must go to the parent first; it decides which radio buttons exclude
		// each other.
		super(GruppenNummer);
		init_top(FeldNummer, rect, Bezeichnung);
	}
	

	/**
	 * Initiere einen neuen Radiobutton wie oben.
	 * Parameter Bezeichnung ist hier nicht notwendig. 
	 * @see #RadiobuttonFeld(int FeldNummer, int GruppenNummer, Rectangle rect, String Bezeichnung)
	 */
	public RadiobuttonFeld(int FeldNummer, int GruppenNummer, Rectangle rect){
		super(GruppenNummer);
		// Without a label an empty string is passed, otherwise this is identical to the
		// constructor above.
		init_top(FeldNummer, rect, "");
	}
}
