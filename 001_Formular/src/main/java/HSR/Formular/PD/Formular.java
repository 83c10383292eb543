/*
 * Holds the ordered pages of one form, walks them with a shared cursor, and keeps the index of the
 * page on screen for observers. load and save send every page's field map through an object
 * stream. The stream holds the form name followed by a Vector of one TreeMap per page in page
 * order, so both sides rely on the same page count and order. print hands the form to a
 * FormularPrinter through a Book that covers all pages. changePage and a successful load call
 * setChanged and notifyObservers so that registered views can redraw.
 */
package HSR.Formular.PD;

import HSR.Formular.PD.Felder.AbstrakteFelder.RFFeld;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Formular extends Observable implements Serializable{
	
	/**
	 * changePage acts only on these four constants; any other value leaves the shown page as it is
	 * but still notifies observers.
	 */
	public static final int NEXT_PAGE=1;
	public static final int PREV_PAGE=2;
	public static final int LAST_PAGE=3;
	public static final int FIRST_PAGE=4;
	
	private String formularName;
	private String fileName="";
	private int pageNumberShown=0;
	/**
	 * Cursor shared by getFirstPage and getNextPage; getField, load and save all reset it, so
	 * calling one of them inside a page loop restarts that loop.
	 */
	private int pageIter=0;
	/**
	 * Transient, so it is not written when the Formular itself is serialized; print creates a new
	 * one on each call.
	 */
	private transient FormularPrinter printer;
	
	private ArrayList formularPageList = new ArrayList();
	
	public Formular (String name) {
		formularName=name;
	}
	
	/**
	 * Resets the cursor to 0 and returns null when the form has no pages.
	 */
	public FormularPage getFirstPage(){
		pageIter=0;
		if(pageIter<formularPageList.size())
			return(FormularPage)formularPageList.get(pageIter);
		else 
			return null;
	}

	public FormularPage getNextPage(){
		if(++pageIter<formularPageList.size())
			return(FormularPage)formularPageList.get(pageIter);
		else return null;
	}
		
	public int getPageCount(){
		return formularPageList.size();
	}
	
	/**
	 * Searches the pages in list order and returns the first match, so if two pages hold the same
	 * number the earlier page wins; returns null if no page has it.
	 */
	public RFFeld getField(int key)
	{
		RFFeld feld;
		for(FormularPage page=getFirstPage();page!=null; page=getNextPage()){
			feld=page.getField(key);
			if(feld!=null)return feld;
		}
		return null;
	}

	public void addFormularPage(FormularPage page) {
		formularPageList.add(page);
	}
	
	public boolean load(String file){
		int i=0;
		// fileName is set before the file is opened, so it changes even when loading fails.
		fileName=file;
		Vector pageFields;
		String name;
		FileInputStream in = null;
		try{
			in = new FileInputStream(file);
			ObjectInputStream objectIn = new ObjectInputStream(in);
			// Only JDK lang, util and awt types, the JDK classes the fields hold (listeners,
			// date and number formats) and this program's own classes may be deserialized;
			// anything else is rejected before it is built.
			objectIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"java.lang.*;java.util.*;java.awt.**;java.beans.PropertyChangeSupport;java.text.*;"
					+ "java.math.RoundingMode;sun.util.calendar.ZoneInfo;HSR.Formular.**;!*"));
			// The first object must be the form name that save writes; a file saved from another
			// form is refused with an error dialog.
			name=(String)objectIn.readObject();
			if(name.equals(formularName)){
				pageFields=(Vector)objectIn.readObject();
				for(FormularPage page=getFirstPage();page!=null; page=getNextPage()){
					// Page i gets the i-th map and its views are rebuilt from the new field
					// objects; if the file has fewer maps than this form has pages, get throws,
					// the catch shows the message and false is returned.
					page.setFieldList((TreeMap)pageFields.get(i++));
					page.generateViews();
				}
				objectIn.close();
				setChanged();
				notifyObservers();
				return true;
			}
			else{
				objectIn.close();
				JOptionPane.showMessageDialog(null,"Das sind Daten von einem anderen Formular!","Fehler!",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null,e.getMessage(), "Fehler!", JOptionPane.ERROR_MESSAGE);
		}
		finally{
			try{ if(in!=null) in.close(); } catch(Exception e){}
		}
		return false;
	}

	public boolean save(String file, boolean temp){
		Vector pageFields = new Vector();
		// A name such as "daten" becomes "daten.kszh"; a name that already ends in .kszh is kept.
		if(!file.endsWith(".kszh"))file = file.concat(".kszh");
		// A temporary save writes the file without changing the name that getFileName returns.
		if(!temp)fileName = file;
		FileOutputStream out = null;
		try{
			out = new FileOutputStream(file);
			ObjectOutputStream objectOut = new ObjectOutputStream(out);
			for(FormularPage page=getFirstPage();page!=null; page=getNextPage()){
				pageFields.add(page.getFieldList());
			}
			objectOut.writeObject(formularName);
			objectOut.writeObject(pageFields);
			objectOut.flush();
			objectOut.close();
			return true;
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Fehler!", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		finally{
			try{ if(out!=null) out.close(); } catch(Exception e){}
		}
	}
	
	public void print(){
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		PageFormat pageFormat = new PageFormat ();
		Book book = new Book ();
		Paper paper = new Paper();
		
		printer = new FormularPrinter( this ,formularPageList.size());
		
		// Paper size in points with a 25-point margin on the left, right and top; 25 + 786 leaves
		// 31 points at the bottom.
		paper.setSize(595,842);
		paper.setImageableArea(25,25,545,786);
		pageFormat.setPaper(paper);
		
		// One Book entry covers every page with the same format, so FormularPrinter receives page
		// indexes 0 to size-1.
		book.append (printer, pageFormat, formularPageList.size());
		printerJob.setPageable (book);
		
	     // Nothing is printed when the user cancels the dialog.
	     if ( printerJob.printDialog () == true )
	     {
	        try
	        {
	           	printerJob.print ();
	        }
	        catch ( PrinterException e )
	        {
	        	JOptionPane.showMessageDialog(null, e.getMessage(), "Fehler!", JOptionPane.ERROR_MESSAGE);
	        }        
	     }
	}
	
	public FormularPage getPage(int page){
		// Unlike getFirstPage, this does not move the cursor; an index out of range gives null.
		if((page<formularPageList.size())&&(page>=0))
			return(FormularPage)formularPageList.get(page);
		else 
			return null;
	}
	
	public void changePage(int way) {
		switch(way){
			case NEXT_PAGE:
				// With 3 pages the index stops at 2.
				if(pageNumberShown<(formularPageList.size()-1))
					pageNumberShown++;
				break;
			case PREV_PAGE:
				if(pageNumberShown>0)
					pageNumberShown--;
				break;
			case LAST_PAGE:
				// With no pages this sets the index to -1.
				pageNumberShown=formularPageList.size()-1;
				break;
			case FIRST_PAGE:
				pageNumberShown=0;
				break;
		}
		setChanged();
		notifyObservers();
	}
	
	public int getPageNumberShown(){
		return pageNumberShown;
	}
	public String getFileName(){
		return fileName;
	}
}
