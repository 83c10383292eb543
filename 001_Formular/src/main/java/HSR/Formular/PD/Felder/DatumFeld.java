package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.DatumFeldKlasse;

import java.awt.Rectangle;

/**
 * DatumFeld.
 * Feld fuer das Datum. Das aktuelle Datum kann automatisch
 * eingetragen werden.
 */

public class DatumFeld extends DatumFeldKlasse
{
	/**
	 * AutoFeld: Aktuelles Datum.
	 */
	final static public int AKTUELLES_DATUM=128;
	
	/**
	 * Initiere das DatumFeld ohne automatische Funktion.
	 */
	public DatumFeld(int FeldNummer, Rectangle rect){ 
		init_top(FeldNummer, rect, CENTER);
	}

	/**
	 * Initiere das DatumFeld mit der automatischen Funktion.
	 * Wert fuer Properties statt 0: AKTUELLES_DATUM.
	 */
	public DatumFeld(int FeldNummer, Rectangle rect, int Properties){
		// The date field is always centred; only AKTUELLES_DATUM turns on the automatic date, and
		// any other value leaves the field plain and editable.
		init_top(FeldNummer, rect, CENTER);
		if (Properties==AKTUELLES_DATUM){
			super.setAktuellesDatum();
			// An automatically filled date is locked so the user cannot overwrite it;
			// updateInitValue refreshes it each time the form is opened.
			setEditierbar(false);
		}
	}

	/**
	 * Initiere das DatumFeld mit der automatischen Funktion.
	 * Mit zusaetzlicher Initialbezeichnung.
	 * @see #DatumFeld(int FeldNummer, Rectangle rect, int Properties)
	 */
	public DatumFeld(int FeldNummer, Rectangle rect, int Properties, String Bezeichnung){
		init_top(FeldNummer, rect, CENTER);
		if (Properties==AKTUELLES_DATUM){
			super.setAktuellesDatum();
			setEditierbar(false);
		}
		// The label is set after the automatic date, so it does not depend on whether the date was
		// filled.
		setBezeichnung(Bezeichnung);
	}

	/**
	 * Wird jedesmal aufgerufen, wenn ein Formular geoeffnet wird, um den Startwert des
	 * automatischen Feldes zu initialisieren.
	 */
	public void updateInitValue(){
		// autoFill is only true once the automatic function has been used, so plain date fields
		// keep their stored value.
		if (autoFill){
			setAktuellesDatum();
		}
	}
}
