/*
 * Represents one form page: a background image path, its field objects keyed by field number, and
 * a Swing view built from those fields. Only the field map and the image path are serialized; the
 * view, the images and the walk state are transient and must be set again after reading. Fields
 * are walked with getFirstField followed by getNextField. generateViews, makeTabConnections and
 * FormularPrinter all use this same walk, so each of them restarts any walk already in progress.
 */
package HSR.Formular.PD;

import HSR.Formular.GUI.CheckBoxFeldView;
import HSR.Formular.GUI.FormularPageView;
import HSR.Formular.GUI.RadioButtonFeldView;
import HSR.Formular.GUI.TextFeldView;
import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractCheckboxKlasse;
import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractFeldKlasse;
import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractRadiobuttonKlasse;
import HSR.Formular.PD.Felder.AbstrakteFelder.RFFeld;
import HSR.Formular.PD.Felder.CheckboxFeld;
import HSR.Formular.PD.Felder.RadiobuttonFeld;

import java.awt.Image;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

import javax.swing.JComponent;

public class FormularPage extends Observable implements Serializable{
	
	private transient FormularPageView view;
	private String imageFile;
	private transient Image image;
	private transient Image cross;
	/**
	 * Keyed by Integer field number, so walks visit fields in ascending number order.
	 */
	private TreeMap fieldList = new TreeMap();
	private transient List list;
	private transient Iterator iter;
	
	public FormularPage (String file)
	{
		imageFile=file;
	}
	
	public RFFeld getFirstField(){
		// Walks a snapshot of the entries; getNextField needs getFirstField to have run first,
		// because iter starts out null.
		list= new ArrayList(fieldList.entrySet());
		iter = list.iterator();
		return getNextField();
	}

	public RFFeld getNextField(){
		if(iter.hasNext()){
			Map.Entry me = (Map.Entry) iter.next();
			return (RFFeld)me.getValue();
		}
		else return null;
	}
	
	public RFFeld getField(int key)
	{
		return (RFFeld) fieldList.get(new Integer(key));
	}
	
	public void addField(RFFeld feld)
	{
		// A field whose number is already present replaces the earlier one.
		fieldList.put(new Integer(feld.getFeldNummer()),feld);
	}

	public TreeMap getFieldList() {
		return fieldList;
	}

	public void setFieldList(TreeMap fieldList) {
		this.fieldList = fieldList;
	}
	
	public FormularPageView getFormularPageView(){
		return view;
	}
	
	public void generateViews(){
		// The view is created once with the current image and cross; later calls keep it and only
		// replace its children, so images set afterwards are not passed to it here.
		if(view==null) {
			view = new FormularPageView(this);
			view.setBackground(image);
			view.setCross(cross);
		}
		else
			view.removeAll();
		for(RFFeld feld=getFirstField();feld!=null; feld=getNextField()){
			// CheckboxFeld is tested first, and any field that is neither a checkbox nor a radio
			// button is shown as a text field.
			if(feld instanceof CheckboxFeld)
				view.add(new CheckBoxFeldView(view, (AbstractCheckboxKlasse)feld));
			else if(feld instanceof RadiobuttonFeld)
				view.add(new RadioButtonFeldView(view, (AbstractRadiobuttonKlasse)feld));
			else
				view.add(new TextFeldView(view, (AbstractFeldKlasse)feld));
		}
	}

	public Image getImage() {
		return image;
	}
	
	public void setImage(Image image) {
		this.image = image;
	}
	
	public String getImageFile() {
		// Returns only the last path element; for example "bilder/seite1.png" gives "seite1.png".
		File file=new File(imageFile);
		return file.getName();
	}
	
	public String getImageFileFullPath() {
		return imageFile;
	}	
	
	public Image getCross() {
		return cross;
	}
	
	public void setCross(Image cross) {
		this.cross = cross;
	}	
	
	
	public void makeTabConnections() {
		// Needs generateViews to have run first; a field is skipped when its own view or its next
		// tab target is missing.
		for(RFFeld feld=getFirstField();feld!=null; feld=getNextField()){
			JComponent source= (JComponent)view.getField(feld.getFeldNummer());
			if (source!=null) {
				JComponent destination = (JComponent)view.getField(feld.getNextTabPos());
				if (destination!=null) 
					source.setNextFocusableComponent(destination);
			
			}
		}
	}
}
