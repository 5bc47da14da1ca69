/*
 * Builds and shows a modal About dialog over the given frame, with the program title, the release
 * taken from variabiliGlobali.release, a description line, an author line and a scrollable
 * disclaimer. All building and showing happen in the constructor. Because the dialog is modal, the
 * setVisible(true) call at the end blocks, so the constructor returns only after the dialog is
 * closed. The object is also the listener for the Ok button, whose click disposes the dialog and
 * so lets the constructor finish.
 */
package jallavan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class frmAbout implements ActionListener {
	/**
	 * Public label for the release line; its text is set once, when the dialog is built, from
	 * variabiliGlobali.release.
	 */
	public JLabel lblRel;
	/**
	 * The dialog owned by this object; actionPerformed disposes it.
	 */
	JDialog finestra;

	public frmAbout(JFrame f) {

		finestra = new JDialog(f);
		finestra.setModal(true);
		finestra.setTitle("Info JContestLogHQB");
		finestra.setBounds(100, 100, 450, 300);

		final Panel panel_1 = new Panel();
		panel_1.setBounds(100, 100, 450, 300);
		// Null layout: every child is placed only by its own setBounds pixel coordinates, so
		// moving or resizing a component means editing those numbers by hand.
		panel_1.setLayout(null);

		JLabel lblNewLabel = new JLabel("JContestLogHQB");
		lblNewLabel.setForeground(Color.BLUE);
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 20));
		lblNewLabel.setBounds(60, 11, 261, 30);
		panel_1.add(lblNewLabel);

		lblRel = new JLabel("Release " + variabiliGlobali.release);
		lblRel.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblRel.setBounds(60, 40, 279, 14);
		panel_1.add(lblRel);

		JLabel lblLogPerLa = new JLabel(
				"Log per la gestione di contest vhf/uhf e shf");
		lblLogPerLa.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblLogPerLa.setBounds(60, 52, 372, 30);
		panel_1.add(lblLogPerLa);

		JLabel lblSoftwareRealizzatoDa = new JLabel(
				"Software realizzato da AUTORE - info to autore@mail.example");
		lblSoftwareRealizzatoDa.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblSoftwareRealizzatoDa.setBounds(60, 78, 372, 17);
		panel_1.add(lblSoftwareRealizzatoDa);

		String testo = "IL PROGRAMMA E’ DI LIBERO USO E UTILIZZO PER SCOPI DILETTANTISTICI E RADIOAMATORIALI, SENZA SCOPO DI LUCRO.\n";
		testo += " L'autore non si assume alcuna responsabilità per eventuali danni causati, direttamente o indirettamente, utilizzando il programma.\n";
		testo += " Si declina altresì ogni responsabilità in merito al possibile uso distorto del programma ed a eventuali conseguenze negative\n";
		testo += " che da questo uso dovessero scaturire. L'utente riconosce che l'utilizzo del programma avviene a proprio esclusivo rischio.\n";
		testo += " Il  programma  viene fornito così come è, non viene inoltre offerta alcuna garanzia, che il programma sia sicuro o privo di errori.\n";
		testo += " Nel caso in cui l’utente non concordi su quanto affermato è invitato ad NON utilizzare il programma.\n";
		testo += " Sono ben accetti suggerimenti e critiche al fine di migliorare sempre più il programma.";

		JPanel panel = new JPanel();
		panel.setBounds(60, 106, 372, 142);
		panel_1.add(panel);
		panel.setLayout(null);

		// The disclaimer the user sees is the text given to this area's setText below, with its
		// line breaks written into the string.
		JTextArea txtrIlProgrammaE = new JTextArea();
		txtrIlProgrammaE.setRows(12);

		txtrIlProgrammaE.setFont(new Font("Tahoma", Font.ITALIC, 9));
		txtrIlProgrammaE.setText("IL PROGRAMMA E’ DI LIBERO USO E UTILIZZO PER SCOPI \r\nDILETTANTISTICI E RADIOAMATORIALI, SENZA SCOPO DI LUCRO.\r\nL'autore non si assume alcuna responsabilità per eventuali danni causati,\r\ndirettamente o indirettamente, utilizzando il programma.\r\nSi declina altresì ogni responsabilità in merito al possibile uso distorto del\r\nprogramma ed a eventuali conseguenze negative che da questo uso\r\ndovessero scaturire. L'utente riconosce che l'utilizzo del programma avviene\r\na proprio esclusivo rischio. Il  programma  viene fornito così come è, non \r\nviene inoltre offerta alcuna garanzia, che il programma sia sicuro o \r\nprivo di errori. Nel caso in cui l’utente non concordi su quanto affermato \r\nè invitato ad NON utilizzare il programma. Sono ben accetti suggerimenti \r\ne critiche al fine di migliorare sempre più il programma.");

		txtrIlProgrammaE.setWrapStyleWord(true);

		txtrIlProgrammaE.setBounds(10, 0, 335, 109);
		// The scroll pane lets the twelve-row disclaimer scroll inside the 352 by 131 pixel box
		// when it does not fit.
		JScrollPane scrollTab = new JScrollPane(txtrIlProgrammaE);
		scrollTab.setBounds(10, 0, 352, 131);

		panel.add(scrollTab);

		JButton btnNewButton = new JButton("Ok");
		// The click is handled by this object's actionPerformed, which closes the dialog.
		btnNewButton.addActionListener(this);
		btnNewButton.setBounds(357, 259, 75, 23);
		panel_1.add(btnNewButton);
		finestra.getContentPane().add(panel_1);
		finestra.setLocationRelativeTo(null);
		finestra.setResizable(false);
		finestra.pack();
		// Since the dialog is modal, this call does not return until the Ok button disposes the
		// dialog.
		finestra.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Disposing frees the dialog and lets the blocked setVisible call in the constructor
		// return.
		finestra.dispose();

	}
}
