package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractFeldKlasse;
import HSR.Formular.PD.Felder.AbstrakteFelder.RFFeld;

import java.awt.Rectangle;
import java.util.ListIterator;

public class StringFeldUebertrag extends StringFeld
{

	/**
	 * Initiere das StringFeld ohne maximale Anzahl Zeichen.
	 */
	public StringFeldUebertrag(int FeldNummer, Rectangle rect)
    {
        super(FeldNummer, rect);
        // The value comes from the reference field only, so the user cannot edit it.
        setEditierbar(false);
        setAnzRefFelder(1);
    }

	/**
	 * Initiere das StringFeld ohne maximale Anzahl Zeichen.
	 * Mit Bezeichnung.
	 */
	public StringFeldUebertrag(int FeldNummer, Rectangle rect, String Bezeichnung)
    {
        super(FeldNummer, rect);
        setEditierbar(false);
        setAnzRefFelder(1);
        setBezeichnung(Bezeichnung);
    }

    /**
     * Gib den Wert des StringFeldes.
     * @return String des StringFeldes
     */
	 public String getFeldValue() {
		try {
			 String t=(String)getObjectFeldValue();
			    // As in StringFeld, a missing value is read as "", so setFeldValue sees the change
			    // from empty to filled.
			    if (t==null) return "";
			    else return t;
		}
		catch(Exception e){
			return "";
		}
	}
    
	/**
	 * Berechnungen im StringFeld:
	 * out: Text des Referenzfeldes
	 */
	 public void calc(){
		ListIterator li=getRefFelder().listIterator();
		while(li.hasNext()){
			// With several references each overwrites the previous one, so the last field wins.
			setFeldValue(((AbstractFeldKlasse)li.next()).toString());
		}
	 }
    
    public boolean addFeld(NotifyListener fk){ 
        // The new reference must be an RFFeld; its alignment and current text are copied at once,
        // before the field is added as reference.
        setAlignment(((RFFeld) fk).getAlignment());
        setFeldValue(((RFFeld) fk).toString()); 
        return super.addFeld(fk);
    }
}
