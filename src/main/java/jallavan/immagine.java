/*
 * Loads an image once, from variabiliGlobali.pathimg plus the given file name, and paints it
 * unscaled at the panel's top-left corner on every repaint.
 */
package jallavan;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

// pannello che mostra l'immagine pathimg + nome file
public class immagine extends JPanel {
	private static final long serialVersionUID = 1L;
	private Image img;

	public immagine(String nomeFile) {
		img = new ImageIcon(variabiliGlobali.pathimg + nomeFile).getImage();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(img, 0, 0, this);
	}
}
