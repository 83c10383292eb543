/*
 * Sets the hover flag of a text field and repaints the whole page, so paintBorder draws the blue
 * frame only while the mouse is inside.
 */
package HSR.Formular.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Verarbeitet alle Mausereignisse welche sich auf das Textfeld beziehen.
 */
class TextFieldMouseListener extends MouseAdapter {
  private final TextFeldView owner;

  TextFieldMouseListener(TextFeldView owner) {
    this.owner = owner;
  }
  public void mouseEntered(MouseEvent e) {
    owner.isMouseOverField = true;
    owner.view.repaint();
  }
  public void mouseExited(MouseEvent e) {
    owner.isMouseOverField = false;
    owner.view.repaint();
  }
}
