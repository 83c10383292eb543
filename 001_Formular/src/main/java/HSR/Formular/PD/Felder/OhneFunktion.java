package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;

import java.awt.Rectangle;

/**
 * OhneFunktion.
 * Feld ohne Funktion.
 */

public class OhneFunktion extends ZahlFeldKlasse
{
	
	/**
	 * Initiere das Feld ohne Funktion.
	 */
 	public OhneFunktion(int FeldNummer, Rectangle rect){
		init_top(FeldNummer, rect, RIGHT);
		// The field starts at 0.0, which toString shows as an empty string.
		setFeldValue(0.0);
		setEditierbar(true);
		// autoFeld is cleared and no reference fields are allowed, so the value only comes from
		// user input.
		autoFeld   = false;
		setAnzRefFelder(0);
	}

	
	/**
	 * Initiere das Feld ohne Funktion. Zusaetzlich noch die Bezeichnung.
	 */
 	public OhneFunktion(int FeldNummer, Rectangle rect, String Bezeichnung){
		init_top(FeldNummer, rect, RIGHT);
		setFeldValue(0.0);
		setEditierbar(true);
		autoFeld   = false;
		setAnzRefFelder(0);
		setBezeichnung(Bezeichnung);
	}


 	/**
 	 * Wird nicht gebraucht fuer das Feld ohne Funktion
     */
 	public void calc(){}

 	
 	
 	/**
 	  * Text-String des Feldes. Bei Wert = 0 wird der leere String returniert.
 	  * @return String des Nummern-Feldes.
 	  */
	 public String toString(){
		 double d=getFeldValue();
		 // A zero value is shown blank, so untouched fields stay empty on the form.
		 if (d==0.0) return "";
		 return super.toString();
	 }

}
