/*
 * Draws one form page each time the print system calls print. It first draws the page's background
 * image scaled to fit the imageable area, then every field's value at its position, scaled by the
 * same factor. print sets width and height and moves the origin, printFormular computes faktor,
 * and printFields and calcPosition then read it, so they must run in that order. Drawing errors
 * are printed to standard output and the page is still reported as printed.
 */
package HSR.Formular.PD;

import HSR.Formular.PD.Felder.AbstrakteFelder.RFFeld;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTextField;

public class FormularPrinter extends Component implements Printable{
	
	private Formular formular;
	private int pageCount;
	private int width;
	private int height;
	/**
	 * Scale from image pixels to printed points, set by printFormular and read by calcPosition.
	 */
	private double faktor;
	
	public FormularPrinter(Formular formular, int pageCount){
		this.formular=formular;
		this.pageCount=pageCount;
	}
	
	public void printFormular(Graphics g, FormularPage page){
		Image image = page.getImage();
		try{
			// Keeps the smaller of the two ratios so the image keeps its proportions and fits both
			// ways: a 1090x1500 image in a 545x786 area gives 0.5 and 0.524, so 0.5 is kept and
			// the image is drawn at 545x750.
			faktor =(double)width/image.getWidth(this);
			if(((double)height/image.getHeight(this))<faktor)
				faktor =(double)height/image.getHeight(this);
			g.drawImage(image,0,0,runden(image.getWidth(this) * faktor),runden(image.getHeight(this) * faktor),this);
		}
		catch(Exception e){
			System.out.println(e);
		}
	}
	
	public void printFields(Graphics g, FormularPage page){
		Font pageFont=g.getFont();
		try{
			for(RFFeld feld=page.getFirstField();feld!=null; feld=page.getNextField()){
				Rectangle rect=calcPosition(feld);
				String wert =feld.toString();
				// A value ending in "true" is drawn as the cross image filling the field, and a
				// value ending in "false" draws nothing.
				if(wert.endsWith("true")){
					Image image = page.getCross();
					g.drawImage(image,rect.x,rect.y,rect.width,rect.height,this);
				}
				else if(!wert.endsWith("false")){
					// Each field starts from the font the page began with.
					g.setFont(pageFont);
					Font font=g.getFont();
					FontMetrics fm = g.getFontMetrics(g.getFont());
					Rectangle2D rectString = fm.getStringBounds(wert, g);
					// shrink the font until the text fits into the field
					if(rectString.getHeight() > rect.height + 2 || rectString.getWidth() > rect.width){
						// Lowers the font size one point at a time until the text is at most 2
						// points taller than the field and no wider.
						while(rectString.getHeight() > rect.height +2 || rectString.getWidth() > rect.width){
							font=g.getFont();
							g.setFont(new Font(font.getName(), font.getStyle(), font.getSize()-1));
							fm = g.getFontMetrics(g.getFont());
							rectString = fm.getStringBounds(wert, g);
						}
					}
					if(feld.getAlignment()==JTextField.LEFT){
						// The baseline sits 1 point above the field's bottom edge; left and right
						// alignment keep 2 points of padding.
						g.drawString(wert, rect.x + 2, rect.y + rect.height-1);
					}
					else if(feld.getAlignment()==JTextField.CENTER){
						g.drawString(wert, rect.x + runden((rect.width-rectString.getWidth()) / 2), rect.y + rect.height-1);
					}
					else //Right
						g.drawString(wert, rect.x + runden(rect.width-rectString.getWidth()) - 2, rect.y + rect.height-1);
				}
			}
		}
		catch(Exception ex){
			System.out.println(ex);
		}
	}
	
	/**
	 * Copies the field's position, so the field's own rectangle is not changed by the scaling.
	 */
	private Rectangle calcPosition(RFFeld feld){
		Rectangle rect = new Rectangle(feld.getPosition());
		rect.x=runden(rect.x*faktor);
		rect.y=runden(rect.y*faktor);
		rect.width=runden(rect.width*faktor);
		rect.height=runden(rect.height*faktor);
		return rect;
	}
	
	/**
	 * Rounds half up for non-negative values: 2.5 gives 3 and 2.49 gives 2.
	 */
	private int runden(double zahl){
		int res=(int)zahl;
		if(zahl-res>=0.5)res++;
		return res;
	}
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex)throws PrinterException{
		// pageCount is the number of pages the form had when this printer was created.
		if (pageIndex>=pageCount)return Printable.NO_SUCH_PAGE;
		FormularPage page = formular.getPage(pageIndex);
		if(page!=null){
			width =(int)pageFormat.getImageableWidth();
			height=(int)pageFormat.getImageableHeight();
			g.translate((int)(pageFormat.getImageableX()),(int)(pageFormat.getImageableY()));
			this.printFormular(g, page);
			this.printFields(g, page);
			return Printable.PAGE_EXISTS;
		}
		else return Printable.NO_SUCH_PAGE;
	}
}
