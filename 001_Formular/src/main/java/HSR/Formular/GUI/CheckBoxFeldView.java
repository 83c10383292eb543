package HSR.Formular.GUI;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractCheckboxKlasse;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;

/**
 * Diese Klasse beschreibt eine Checkbox, dargestellt als CheckBoxFeld.
 */
public class CheckBoxFeldView extends JCheckBox implements Observer {
   private AbstractCheckboxKlasse model;
   /**
    * Die Formularview welche das Feld enthält.
    */
   FormularPageView view;
   /**
    * Ist der Mauszeiger über dem Feld?
    */
   boolean isMouseOverField = false;

   /**
    * Konstruktor
    * @param pageView die Formularview welche das Feld enthält
    * @param fieldModel das Model des Checkbox-Feldes
    */
   public CheckBoxFeldView(FormularPageView pageView, AbstractCheckboxKlasse fieldModel) {
      this.view = pageView;
      this.model = fieldModel;
      Rectangle rect = model.getPosition();

      // Model coordinates are shifted by OFFSET because the page view draws its background image
      // at (OFFSET, OFFSET); without it the field would sit off the printed box.
      this.setBounds(rect.x + FormularPageView.OFFSET, rect.y + FormularPageView.OFFSET, rect.width, rect.height);
      this.setEnabled(model.getEditierbar());
      this.setSelected(model.getFeldValue());
      this.setToolTipText(model.getTooltip());

      // Hover only toggles a flag and repaints the whole page so paintBorder can draw or remove
      // the blue frame.
      addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            isMouseOverField = true;
            view.repaint();
         }

         public void mouseExited(MouseEvent e) {
            isMouseOverField = false;
            view.repaint();
         }
      });

      addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
            // Scrolls the surrounding viewport so the field that receives focus, for example via
            // tab order, is visible.
            view.setVisible(getBounds());
            view.repaint();
         }

         // Losing focus also writes the value back, so the model stays in sync even if no action
         // event fired.
         public void focusLost(FocusEvent e) {
            onEdit();
         }
      });

      addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onEdit();
         }
      });
      // Registered last, so update() cannot run before all fields and listeners are set.
      model.addObserver(this);
   }

   /**
    * Wird von Swing bei Bedarf aufgerufen.
    * <br>Diese Methode wird von CheckBoxFeldView überschrieben, um das Kreuz an den richtigen Ort zu malen.
    * @param graphic    Das Grafikobjekt welches die Methode zum zeichnen benutzt.
    * 				  Zeichenvorgänge mit diesem Grafikobjekt beeinflussen den Inhalt
    * 				  des zugrundeliegenden <code>CheckBoxFeldView</code>
    */
   protected void paintComponent(Graphics graphic) {
      Rectangle rect = getBounds();
      Graphics2D g2 = (Graphics2D) graphic;

      // The yellow focus background is drawn only for editable fields; disabled fields never show
      // it.
      if (hasFocus() && isEnabled()) {
         graphic.setColor(java.awt.Color.yellow);
         graphic.fill3DRect(0, 0, rect.width, rect.height, true);
      }
      if (isSelected()) {
         // The cross image is scaled to the full field size and drawn instead of the normal
         // checkbox look, since super.paintComponent is never called.
         g2.drawImage(view.getCross(), 0, 0, rect.width, rect.height, this);
      }
   }

   /**
    * Wird von Swing bei Bedarf aufgerufen.
    * <br/>Wird überschrieben um den Rand des Feldes zu malen.
    * <br/>Der Rand ist blau um anzuzeigen das das Feld anwählbar ist.
    * @param graphic  Das Grafikobjekt welches die Methode zum zeichnen benutzt.
    * 				  Zeichenvorgänge mit diesem Grafikobjekt beeinflussen den Inhalt
    * 				  des zugrundeliegenden <code>CheckBoxFeldView</code>
    */
   public void paintBorder(Graphics graphic) {
      Rectangle rect = getBounds();
      Graphics2D g2 = (Graphics2D) graphic;

      // The 2-pixel stroke is centred on the path, so inset by 1 the frame stays inside the
      // bounds; for a 20x20 field the rectangle is (1,1,18,18).
      if (isMouseOverField && isEnabled()) {
         // Blaue umrandung
         g2.setColor(Color.blue);
         g2.setStroke(new BasicStroke(2.0f));
         g2.draw(new Rectangle(1, 1, rect.width - 2, rect.height - 2));
      }
   }

   /**
    * Empfängt von Observables Update Informationen.
    */
   public void update(Observable observable, Object arg) {
      // Pulls value and editability from the model; setSelected does not fire an action event, so
      // this does not loop back into onEdit.
      this.setSelected(model.getFeldValue());
      this.setEnabled(model.getEditierbar());
   }

   /**
    * Wird ausgeführt wenn das Feld angeklickt wird.
    */
   public void onEdit() {
      // Copies the Swing selection state into the model, which then notifies observers including
      // this view.
      model.setFeldValue(this.isSelected());
      view.repaint();
   }

   /**
    * getter für die Feldnummer
    * @return die Nummer des Feldes
    */
   public int getFeldNummer() {
      return model.getFeldNummer();
   }
}
