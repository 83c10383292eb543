package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;

import java.awt.Rectangle;
import java.util.ListIterator;

/**
 * Prozent.
 * Feld fuer das Berechnen der Prozent. Das Feld hat nur ein Referenzfeld.
 * Der Wert des Referenzfeldes wird mit dem Prozentwert des Faktorfeldes multipliziert.
 */

public class Prozent extends ZahlFeldKlasse
{
	/**
	 * Holds the percentage; until setFaktorFeld is called, calc yields 0.0.
	 */
	private ZahlFeldKlasse FaktorFeld = null;
	
	/**
	 * Initiere ein neues Prozentfeld.
	 */
 	public Prozent(int FeldNummer, Rectangle rect){
		init_top(FeldNummer, rect, RIGHT);
		// Exactly one reference field: calc reads only the first entry of the list.
		setAnzRefFelder(1);
		setEditierbar(false);
	}


	/** 
	 * Initiere ein neues Prozentfeld. 
	 * Mit zusaetzlicher Initialbezeichnung.
	 * @see #Prozent(int FeldNummer, Rectangle rect)
	 */
 	public Prozent(int FeldNummer, Rectangle rect, String Bezeichnung){
		init_top(FeldNummer, rect, RIGHT);
		setAnzRefFelder(1);
		setEditierbar(false);
		setBezeichnung(Bezeichnung);
	}

	
	  /**
	   * Berechne den Wert des Nummernfeldes.
	   */
 	public void calc(){
		if (FaktorFeld != null) {
				double d1=FaktorFeld.getFeldValue();
				ListIterator li=getRefFelder().listIterator();
				// Assumes at least one reference field exists; with an empty list next() throws.
				ZahlFeldKlasse fk=(ZahlFeldKlasse)li.next();
				double d2=fk.getFeldValue();
				// Example: factor 8 and reference 250 gives 8/100*250 = 20.0.
				setFeldValue(d1/100*d2);
		}
    else{
        setFeldValue(0.0);
    }
	}
	 
  /**
   * Setze das Feld mit dem Prozentwert; Aenderungen daran loesen eine Neuberechnung aus.
   */
  public void setFaktorFeld(ZahlFeldKlasse zfk) {
    // Registering as listener means changes to the percentage field trigger a recalculation of
    // this field.
    zfk.addPropertyChangeListener(this);
    this.FaktorFeld = zfk;
  }
	 
}
