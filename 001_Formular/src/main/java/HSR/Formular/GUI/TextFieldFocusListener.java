/*
 * On focus gain, hands the field's bounds to the page view and repaints for the yellow background;
 * on focus loss, onEdit stores the text.
 */
package HSR.Formular.GUI;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Verarbeitet alle Fokusereignisse welche sich auf das Textfeld beziehen.
 */
class TextFieldFocusListener extends FocusAdapter {
  private final TextFeldView owner;

  TextFieldFocusListener(TextFeldView owner) {
    this.owner = owner;
  }
  public void focusGained(FocusEvent e) {
    owner.view.setVisible(owner.getBounds());
    owner.view.repaint();
  }
  public void focusLost(FocusEvent e) {
    owner.onEdit();
  }
}
