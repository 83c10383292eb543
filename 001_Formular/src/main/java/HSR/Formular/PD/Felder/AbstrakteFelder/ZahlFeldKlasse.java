package HSR.Formular.PD.Felder.AbstrakteFelder;

import HSR.Formular.PD.Felder.Exception.NotANumberException;
import HSR.Formular.PD.Felder.FeldParameter;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * ZahlFeldKlasse represents a number field
 * Properties: 
 *   * ERLAUBE_NEG_VALUE     -> allowed negative values       (boolean value)
 *   * VERBIETE_RAPPEN       -> no figures after digit       (boolean value)
 *   * GEWICHTE_FELD_NEGATIV -> the weighted field sums up   (boolean value)
 *         positive or negative
 */
public abstract class ZahlFeldKlasse extends AbstractFeldKlasse {
	private boolean ohneRappen = false;
	/**
	 * Negative values are allowed by default; when they are turned off, negatives are made
	 * positive rather than rejected.
	 */
	private boolean negValue = true;
	private boolean negGewichtung = false;
	protected boolean autoFeld = true;
	
	/**
	 * ERLAUBE_NEG_VALUE to determine if the field is allowed to 
	 * contain negative values or not
	 */
	public static final int ERLAUBE_NEG_VALUE = 2;
	
	/**
	 * no figures after digit (rappen)
	 */
	public static final int VERBIETE_RAPPEN = 16;
	
	/**
	 * GEWICHTE_FELD_NEGATIV -> the weighted field sums up negative
	 */
	public static final int GEWICHTE_FELD_NEGATIV = 32;

	/**
	 * Reads entries keyed by the property constants; unknown keys are skipped. Each value must be
	 * a Boolean, or the cast throws.
	 */
	public void setProperties(FeldParameter param){
		while(param.hasNext()){
			Map.Entry me = (Map.Entry)param.next();
			switch( ((Integer)me.getKey()).intValue() ){
				case ERLAUBE_NEG_VALUE: {
					Boolean b = (Boolean)me.getValue();
					if(b.booleanValue()){
						negValue = true;
					} else {
						negValue = false;
					}
					break;
				}
				case VERBIETE_RAPPEN: {
					Boolean b = (Boolean)me.getValue();
					if(b.booleanValue()){
						ohneRappen = true;
					} else {
						ohneRappen = false;
					}
					break;
				}
				case GEWICHTE_FELD_NEGATIV: {
					Boolean b = (Boolean)me.getValue();
					if(b.booleanValue()){
						negGewichtung = true;
					} else {
						negGewichtung = false;
					}
					break;
				}
			}
		}
	}

	public boolean getProperties(int Properties){
		switch(Properties){
			case ERLAUBE_NEG_VALUE: {
				return negValue;
			}
			case VERBIETE_RAPPEN: {
				return ohneRappen;
			}
			case GEWICHTE_FELD_NEGATIV: {
				return negGewichtung;
			}
		}
		return false;
	}

	public ZahlFeldKlasse(){
		super();
		this.setFeldValue(0.0);
	}

	public boolean setFeldValue(double FeldValue) {
	    Double oldFeldValue = null;
	    try {
	        // On the very first call from the constructor there is no value yet, so getFeldValue
	        // throws. The old value then counts as 0.
	        oldFeldValue = new Double(getFeldValue());
	    } catch (Exception e) {
	        
	    }
	    if(oldFeldValue == null) {
	        oldFeldValue = new Double(0.0);
	    }
		if(!negValue && FeldValue < 0){
			FeldValue = -FeldValue;
		}
		if(ohneRappen){
			// The decimals are cut off toward zero, for example 12.75 becomes 12 and -3.9 becomes
			// -3.
			FeldValue = (long)FeldValue;
		}
		Double newFeldValue = new Double(FeldValue);
		boolean t = super.setObjectFeldValue(newFeldValue);
		//beim ersten Aufruf kann ausserdem die Exception
		//java.lang.NullPointerException auftreten
		//Die Listener hoeren jede Wertaenderung; gleiche Werte verwirft PropertyChangeSupport
		if (t) super.NofityPropertyChangeListeners(oldFeldValue,newFeldValue);
		if (t && ((newFeldValue.doubleValue() != 0.0 && oldFeldValue.doubleValue() == 0.0) || (newFeldValue.doubleValue() == 0.0 && oldFeldValue.doubleValue() != 0.0))) 
		{
			//Wenn ein Feldwert geloescht oder neu eingegeben wird, wechseln die verknuepften Felder
			super.notifyEnableChangeFelder();
		}		
		return t;
	}

	public boolean setFeldValue(String FeldValue) throws Exception {
		double d;
		// Empty text means 0, not an error.
		if (FeldValue.length() == 0) {
			/*Setzt bei Laenge 0 den Inhalt auf 0*/
			d = 0;
		} else {
			/*Parsed den String in ein Zahlformat und fuegt dies ein*/
			try {
				// Group separators are accepted, for example "1,234.5" parses to 1234.5. Parsing
				// stops at the first invalid character, so "12abc" gives 12.
				DecimalFormat df = new DecimalFormat("###,###,###,###,###,###,###.##");
				d=df.parse(FeldValue).doubleValue();
			} catch (Exception e) {
				throw new NotANumberException(FeldValue);
			}
		}
		
		return setFeldValue(d);
	}

	public double getFeldValue() {
		double FeldValue = ((Double)super.getObjectFeldValue()).doubleValue();
		if(ohneRappen){
			FeldValue = (long)FeldValue;
		}
		return FeldValue;
	}

	public String toString() {
		String format;
		if(ohneRappen) {
			// Shows at least one whole digit; with decimals there are always two places, for
			// example 0.5 becomes "0.50".
			format="###,###,##0";
		} else {
			format="###,###,##0.00";
		}
		DecimalFormat df = new DecimalFormat(format);
		return df.format(getFeldValue());
	}

	
}
