package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;

import java.awt.Rectangle;
import java.util.ListIterator;

/**
 * Summe.
 * Summenfeld. Bei dem Summenfeld werden die Betraege der Felder addiert.
 * Felder mit gesetzter Vorzeichen-Eigenschaft werden subtrahiert.
 * @see ZahlFeldKlasse
 */

public class Summe extends ZahlFeldKlasse
{

 	/**
 	 * Initiere ein neues Summenfeld mit der automatischen Funktion.
	 */
  public Summe(int FeldNummer, Rectangle rect){
		init_top(FeldNummer, rect, RIGHT);
		setFeldValue(0.0);
		setEditierbar(false);
	}

	/**
	 * Initiere ein neues Summenfeld mit der automatischen Funktion und zusaetzlicher Bezeichnung.
	 * @see #Summe(int FeldNummer, Rectangle rect).
	 */
  public Summe(int FeldNummer, Rectangle rect, String Bezeichnung){
		init_top(FeldNummer, rect, RIGHT);
		setFeldValue(0.0);
		setEditierbar(false);
		setBezeichnung(Bezeichnung);
	}
	
	
	/**
	 * Berechne den Wert des Nummernfeldes.
	 */
  public void calc(){
		// Starts at 0, so an empty reference list sets the sum to 0.0.
		double summe=0;
		ListIterator li=getRefFelder().listIterator();
		while(li.hasNext()){
			ZahlFeldKlasse fk=(ZahlFeldKlasse)li.next();
			// GEWICHTE_FELD_NEGATIV marks a field to subtract; e.g. 100 plus 40 and 30 with
			// GEWICHTE_FELD_NEGATIV gives 110.
			if (!fk.getProperties(GEWICHTE_FELD_NEGATIV)) summe+=fk.getFeldValue();
			else summe-=fk.getFeldValue();
		}
		// The result is always written, even if it did not change.
		setFeldValue(summe);
  }
 
}
