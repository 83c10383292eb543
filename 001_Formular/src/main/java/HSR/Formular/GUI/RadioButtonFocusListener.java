/*
 * On focus gain, hands the button's bounds to the page view and repaints so the yellow focus
 * background appears; on focus loss, onEdit stores the selection.
 */
package HSR.Formular.GUI;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Verarbeitet alle Fokusereignisse welche sich auf den Radiobutton beziehen.
 */
class RadioButtonFocusListener extends FocusAdapter {
  private final RadioButtonFeldView owner;

  RadioButtonFocusListener(RadioButtonFeldView owner) {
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
