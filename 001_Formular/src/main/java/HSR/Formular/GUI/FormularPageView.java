package HSR.Formular.GUI;

import HSR.Formular.PD.FormularPage;

import java.awt.Image;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Diese Klasse ist eine View-Klasse, welche für die Darstellung einer Seite zuständig ist.
 * Die Felder auf der Seite werden alle als Komponenten hinzugefügt
 */
public class FormularPageView extends javax.swing.JPanel implements Observer {
   /**
    * Abstand der einzelnen Felder
    */
   public static final int OFFSET = 5;
   /** Das Hintergrundbild ist transient, wird also nicht gespeichert.  
    */
   private transient Image image;
   /** Auch das Kreuz wird nicht als Seriable abgespeichert.
    */
   private transient Image cross;
   /**
    * The page this view shows; the view registers as its observer.
    */
   private FormularPage page;
   /** transient = nicht Serialisierbar, damit das Formular-Objekt 
    * gespeichert werden kann. Die Listen werden in
    * <code>setBackground()</code> wieder aufgebaut.
    */
   private transient Vector checkBoxList = new Vector();
   private transient Vector textFieldList = new Vector();
   /**
    * The field lists are transient, so after deserialisation they are null until setBackground
    * recreates them.
    */
   private transient Vector radioButtonList = new Vector();

   /**
    * Konstruktor
    */
   public FormularPageView(FormularPage p) {
      page = p;
      this.setLayout(null);
      page.addObserver(this);
   }

   /**
    * Zeichnet das Hintergrundbild der Seite.
    * @param g Die Zeichenfläche
    */
   protected void paintComponent(java.awt.Graphics g) {
      super.paintComponent(g);

      // Sets a white background for later repaints; the current pass has already been cleared by
      // super.paintComponent.
      this.setBackground(java.awt.Color.white);

      // das Hintergrundbild wird gezeichnet:
      if (image != null) {
         // Drawn at OFFSET so the field positions, also shifted by OFFSET, line up with the image.
         g.drawImage(image, OFFSET, OFFSET, this);
      }
   }

   /**
    * Reagiert nicht auf Änderungen der Seite.
    */
   public void update(Observable model, Object arg) {
      //wird mindestens 1x implementiert sein müssen
   }

   /**
    * Das Seitenbild
    */
   public Image getImage() {
      return image;
   }

   /**
    * Setzt das Seitenbild
    */
   public void setBackground(Image b) {
      image = b;
      // Recreates field lists that are null after deserialisation; setBackground must therefore
      // run before add or getField.
      if (checkBoxList == null)
         checkBoxList = new Vector();
      if (radioButtonList == null)
         radioButtonList = new Vector();
      if (textFieldList == null)
         textFieldList = new Vector();

      // Preferred size is the image plus OFFSET on each side, e.g. 600x800 gives 610x810; image
      // must not be null and must already be loaded, or the size is negative.
      this.setPreferredSize(new java.awt.Dimension(image.getWidth(this) + 2 * OFFSET,
         image.getHeight(this) + 2 * OFFSET));
      this.revalidate(); //Panel wird in seiner
      //Ausdehnung angepasst

   }

   /**
    * Gibt das Kreuz-Bild, das für Checkbox Felder und Optionfelder verwendet
    * wird.
    */
   public Image getCross() {
      return cross;
   }

   /**
    * Setzt das Kreuz-Image
    */
   public void setCross(Image c) {
      cross = c;
   }

   /**
    * Überschriebene add()-Methode, welche zusätzlich die einzelnen Fenster in
    * der entsprechenden Collection speichert (checkBoxList, radioButtonList,
    * textFieldList). Dannach wird noch die Base-Class Methode für das
    * Hinzufügen aufgerufen.
    */
   public java.awt.Component add(java.awt.Component comp) {
      // Fields are remembered per type so getField can search by number; other components are only
      // added to the panel.
      if (comp instanceof CheckBoxFeldView)
         checkBoxList.add(comp);
      else if (comp instanceof RadioButtonFeldView)
         radioButtonList.add(comp);
      else if (comp instanceof TextFeldView)
         textFieldList.add(comp);

      return super.add(comp);
   }

   /**
    * sucht aus allen Vectoren (checkBox, radioButton, textField) das Objekt
    * mit der entsprechenden Feldnummer
    */
   public java.awt.Component getField(int nr) {
      // Searches check boxes, then radio buttons, then text fields and returns the first match, so
      // a number used twice yields the earlier type.
      CheckBoxFeldView cbv;
      RadioButtonFeldView rbv;
      TextFeldView tfv;
      for (int i = 0; i < checkBoxList.size(); i++) {
         cbv = (CheckBoxFeldView) checkBoxList.get(i);
         if (cbv.getFeldNummer() == nr)
            return cbv;
      }

      for (int i = 0; i < radioButtonList.size(); i++) {
         rbv = (RadioButtonFeldView) radioButtonList.get(i);
         if (rbv.getFeldNummer() == nr)
            return rbv;
      }

      for (int i = 0; i < textFieldList.size(); i++) {
         tfv = (TextFeldView) textFieldList.get(i);
         if (tfv.getFeldNummer() == nr)
            return tfv;
      }

      //Feld nicht gefunden -> null
      return null;
   }

   /**
    * Verschiebt den Ausschnitt des umgebenden ScrollPanels, so dass das
    * übergebene Rechteck sichtbar ist.
    */
   public void setVisible(java.awt.Rectangle rect) {
      // Assumes this panel sits in a viewport inside a JScrollPane; any other parent throws a
      // ClassCastException.
      javax.swing.JScrollPane scroll = (javax.swing.JScrollPane) getParent().getParent();

      java.awt.Rectangle viewRect = scroll.getViewport().getViewRect();

      // in x richtung verschieben
      if (rect.x<viewRect.x) {
         // Each axis is moved only as far as needed: left or top edge aligned if before the view,
         // right or bottom edge if beyond it.
         scroll.getViewport().setViewPosition(new java.awt.Point(rect.x, viewRect.y));
      } else if (rect.x + rect.width>viewRect.x + viewRect.width) {
         scroll.getViewport().setViewPosition(new java.awt.Point(
            rect.x + rect.width - viewRect.width, viewRect.y));
      }

      // in y richtung verschieben
      if (rect.y<viewRect.y) {
         // Keeps the x position set above, so both axes move when both need it.
         scroll.getViewport().setViewPosition(new java.awt.Point(scroll.getViewport().getViewPosition().x, rect.y));
      } else if (rect.y + rect.height>viewRect.y + viewRect.height) {
         scroll.getViewport().setViewPosition(new java.awt.Point(
            scroll.getViewport().getViewPosition().x, rect.y + rect.height - viewRect.height));
      }
   }
}
