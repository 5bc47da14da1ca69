/*
 * Shows a modal dialog for choosing one of six microwave bands and stores the choice in
 * variabiliGlobali.freqContest, expressed in MHz. It follows the same order of steps as the HF
 * band dialog. It marks the button that matches the current value, attaches a shared listener and
 * groups the buttons. It then blocks in setVisible until Ok or the window's close button disposes
 * the dialog. Clicks take effect at once, and Ok only closes the dialog.
 */
package jallavan;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

public class iacFrequenze implements ActionListener{
String freqSel;
JDialog finestra=new JDialog();
	
	public iacFrequenze() {
		finestra.setModal(true);
		finestra.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		finestra.setBounds(200, 200, 100, 230);
		finestra.setTitle("Frequenze");	
		
		Panel panel = new Panel();
	    panel.setBounds(200, 200, 100, 230);
	    panel.setLayout(null);
		
		final JRadioButton rbFreq_1 = new JRadioButton("2320 MHz");
		rbFreq_1.setBounds(16, 20, 82, 23);
		if(variabiliGlobali.freqContest==2320){
			rbFreq_1.doClick();
		}
		panel.add(rbFreq_1);

	    final JRadioButton rbFreq_2 = new JRadioButton("5760 MHz");
	    rbFreq_2.setBounds(16, 46, 82, 23);
	    if(variabiliGlobali.freqContest==5760){
			rbFreq_2.doClick();
		}
	    panel.add(rbFreq_2);
	    
	    
	    final JRadioButton rbFreq_3 = new JRadioButton("10 GHz");
	    rbFreq_3.setBounds(16, 72, 82, 23);
	    // Preselection compares against MHz, so this 10 GHz button matches 10000 rather than the
	    // 10 on its label.
	    if(variabiliGlobali.freqContest==10000){
			rbFreq_3.doClick();
		}
	    panel.add(rbFreq_3);
	    
	    final JRadioButton rbFreq_4 = new JRadioButton("24 GHz");
	    rbFreq_4.setBounds(16, 98, 82, 23);
	    if(variabiliGlobali.freqContest==24000){
			rbFreq_4.doClick();
		}
	    panel.add(rbFreq_4);
	    
	    final JRadioButton rbFreq_5 = new JRadioButton("47 GHz");
	    rbFreq_5.setBounds(16, 124, 82, 23);
	    if(variabiliGlobali.freqContest==47000){
			rbFreq_5.doClick();
		}
	    panel.add(rbFreq_5);
	    
	    final JRadioButton rbFreq_6 = new JRadioButton("76 GHz");
	    rbFreq_6.setBounds(16, 150, 82, 23);
	    if(variabiliGlobali.freqContest==76000){
			rbFreq_6.doClick();
		}
	    panel.add(rbFreq_6);
	    
    
	    // One listener serves all six buttons and tells them apart only by their label text.
	    ActionListener list = new JRadioButtonListener();
		rbFreq_1.addActionListener(list);
		rbFreq_2.addActionListener(list);
		rbFreq_3.addActionListener(list);
		rbFreq_4.addActionListener(list);
		rbFreq_5.addActionListener(list);
		rbFreq_6.addActionListener(list);
		
	
		ButtonGroup gru=new ButtonGroup();
		gru.add(rbFreq_1);
		gru.add(rbFreq_2);
		gru.add(rbFreq_3);
		gru.add(rbFreq_4);
		gru.add(rbFreq_5);
		gru.add(rbFreq_6);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setBounds(16, 189, 69, 23);
		btnOk.addActionListener(this);
        panel.add(btnOk);
        
		finestra.getContentPane().add(panel);
		finestra.setResizable(false);
		finestra.setLocationRelativeTo(null);
		finestra.pack();
		finestra.setVisible(true);
	}


	
	
	@Override
	public  void actionPerformed(ActionEvent ae) {
	
		// Closing keeps whatever was last clicked, since the listener has already updated
		// freqContest.
		finestra.dispose();
	}
	/**
	 * Scales the first token of a GHz label to MHz: "24 GHz" splits to "24" and becomes 24000,
	 * while a MHz label is stored as read, so "2320 MHz" becomes 2320. Here 10 means 10 GHz,
	 * whereas the HF dialog's listener maps 10 to the 10 metre band; each listener reads only its
	 * own labels.
	 */
	class JRadioButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		     freqSel=e.getActionCommand();
		   String[] tt=freqSel.split(" ");
		   switch(Integer.parseInt(tt[0])){
		   case 10:
			   variabiliGlobali.freqContest=10000;
			   break;
		   case 24:
			   variabiliGlobali.freqContest=24000;
			   break;
		   case 47:
			   variabiliGlobali.freqContest=47000;
			   break;
		   case 76:
			   variabiliGlobali.freqContest=76000;
			   break;
		   case 2320:
			   variabiliGlobali.freqContest=2320;
			   break;
		   case 5760:
			   variabiliGlobali.freqContest=5760;
			   break;
		   }
		}
	}

}
