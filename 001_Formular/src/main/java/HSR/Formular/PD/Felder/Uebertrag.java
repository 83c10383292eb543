package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;

import java.awt.Rectangle;
import java.util.ListIterator;

/**
 * Uebertrag.
 * Uebertrag-Feld. 
 * @see ZahlFeldKlasse
 */

public class Uebertrag extends Summe
{
	
	/**
	 * Initiere ein neues Uebertragfeld.
	 */
	public Uebertrag(int FeldNummer, Rectangle rect){ 
		super(FeldNummer, rect);
		// Limited to one reference; unlike Summe this ignores GEWICHTE_FELD_NEGATIV, so the value
		// is carried over without sign.
		setAnzRefFelder(1);
	}
	
	/**
	 * Initiere ein neues Uebertragfeld mit Bezeichnung.
	 * @see #Uebertrag(int FeldNummer, Rectangle rect).
	 */
	public Uebertrag(int FeldNummer, Rectangle rect, String Bezeichnung){
		super(FeldNummer, rect);
		setAnzRefFelder(1);
		setBezeichnung(Bezeichnung);
	}
	
	/**
	 * Berechne den Wert des Nummernfeldes.
	 */
	public void calc(){
		double summe=0;
		ListIterator li=getRefFelder().listIterator();
		while(li.hasNext()){
			ZahlFeldKlasse fk=(ZahlFeldKlasse)li.next();
			// Values are always added, so a field marked for subtraction still counts positive
			// here.
			summe+=fk.getFeldValue();
		}
		setFeldValue(summe);
	}
	
}
