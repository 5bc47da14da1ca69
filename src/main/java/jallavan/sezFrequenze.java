/*
 * Modal dialog for choosing the contest band. Each radio button is preselected when its value
 * matches variabiliGlobali.freqContest, and each click writes the chosen frequency straight back
 * to that field, so the choice holds however the dialog is closed. Because the dialog is modal and
 * shown from the constructor, creating the object blocks the caller until Ok or the close box
 * disposes of it.
 */
package jallavan;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

/**
 * <P>Questa classe permette di settare la frequenza per i contest
 */

public class sezFrequenze implements ActionListener{
	/**
	 * Holds the last action command received, which is the clicked button's label.
	 */
	String freqSel;
	JDialog finestra = new JDialog();
	
	public sezFrequenze() {
		finestra.setModal(true);
		finestra.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		finestra.setBounds(200, 200, 100, 230);
		finestra.setTitle("Frequenze");
		Panel contentPane = new Panel();
		contentPane.setBounds(200, 200, 100, 230);
		contentPane.setLayout(null);
		
		JRadioButton rbFreq_1 = new JRadioButton("1296 MHz");
		rbFreq_1.setBounds(16, 20, 82, 23);
		// doClick runs before any listener is attached, so preselection only sets the button and
		// does not rewrite freqContest.
		if(variabiliGlobali.freqContest==1296) rbFreq_1.doClick();
		contentPane.add(rbFreq_1);

		JRadioButton rbFreq_2 = new JRadioButton("2320 MHz");
		rbFreq_2.setBounds(16, 46, 82, 23);
		if(variabiliGlobali.freqContest==2320) rbFreq_2.doClick();
		contentPane.add(rbFreq_2);
		
		JRadioButton rbFreq_3 = new JRadioButton("5760 MHz");
		rbFreq_3.setBounds(16, 72, 82, 23);
		if(variabiliGlobali.freqContest==5760) rbFreq_3.doClick();
		contentPane.add(rbFreq_3);

		JRadioButton rbFreq_4 = new JRadioButton("10 GHz");
		rbFreq_4.setBounds(16, 98, 82, 23);
		if(variabiliGlobali.freqContest==10000) rbFreq_4.doClick();
		contentPane.add(rbFreq_4);
		
		JRadioButton rbFreq_5 = new JRadioButton("24 GHz");
		rbFreq_5.setBounds(16, 124, 82, 23);
		if(variabiliGlobali.freqContest==24000) rbFreq_5.doClick();
		contentPane.add(rbFreq_5);
		
		JRadioButton rbFreq_6 = new JRadioButton("47 GHz");
		rbFreq_6.setBounds(16, 150, 82, 23);
		if(variabiliGlobali.freqContest==47000) rbFreq_6.doClick();
		contentPane.add(rbFreq_6);
		
		// aggiunge l'action listener per i radio button
		ActionListener list = new JRadioButtonListener();
		rbFreq_1.addActionListener(list);
		rbFreq_2.addActionListener(list);
		rbFreq_3.addActionListener(list);
		rbFreq_4.addActionListener(list);
		rbFreq_5.addActionListener(list);
		rbFreq_6.addActionListener(list);

		// The group keeps at most one button selected.
		ButtonGroup gru = new ButtonGroup();
		gru.add(rbFreq_1);
		gru.add(rbFreq_2);
		gru.add(rbFreq_3);
		gru.add(rbFreq_4);
		gru.add(rbFreq_5);
		gru.add(rbFreq_6);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setBounds(16, 189, 69, 23);
		btnOk.addActionListener(this);
		contentPane.add(btnOk);
		
	    finestra.getContentPane().add(contentPane);
		finestra.setResizable(false);
		finestra.setLocationRelativeTo(null);
		finestra.pack();
		// For a modal dialog this call returns only after the dialog is disposed.
		finestra.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Closes the dialog; the frequency was already stored by the radio listener.
		finestra.dispose();
	}
	
	class JRadioButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			freqSel = e.getActionCommand();
			String[] tt = freqSel.split(" ");
			// Parses the number before the space in the button label and scales GHz labels to MHz:
			// "1296 MHz" gives 1296 and "10 GHz" gives 10000.
			switch(Integer.parseInt(tt[0])){
			case 1296:
				variabiliGlobali.freqContest=1296;
				break;
			case 2320:
				variabiliGlobali.freqContest=2320;
				break;
			case 5760:
				variabiliGlobali.freqContest=5760;
				break;
			case 10:
				variabiliGlobali.freqContest=10000;
				break;
			case 24:
				variabiliGlobali.freqContest=24000;
				break;
			case 47:
				variabiliGlobali.freqContest=47000;
				break;
			}
		}

	}
	
}
