/*
 * Shows a modal dialog for choosing one of thirteen bands and stores the choice in the shared
 * variabiliGlobali.freqContest. The constructor first marks the button whose number matches the
 * current freqContest. It then attaches one shared listener and puts the buttons in a group, so
 * that only one stays selected. Each click writes the band at once through the inner listener,
 * which reads the leading number of the button label; the Ok button only closes the dialog. The
 * dialog is modal, so the constructor returns only after it is closed, with freqContest holding
 * the last choice.
 */
package jallavan;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

public class hfFrequenze implements ActionListener{
/**
 * Last action command received from a band button, such as "20 Mt"; null until a button is
 * clicked.
 */
String freqSel;
/**
 * Created without an owner frame; DISPOSE_ON_CLOSE makes the window's close button free it just as
 * Ok does.
 */
JDialog finestra=new JDialog();
	
	public hfFrequenze() {
		finestra.setModal(true);
		finestra.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		finestra.setBounds(200, 300, 116, 350);
		finestra.setTitle("Bande");	
		
		Panel panel = new Panel();
	    panel.setBounds(100, 200, 100, 380);
	    panel.setLayout(null);
		
		final JRadioButton rbFreq_1 = new JRadioButton("160 Mt");
		rbFreq_1.setBounds(16, 7, 82, 23);
		// doClick runs before any listener is attached, so preselection only marks the button and
		// does not write freqContest. If freqContest matches none of the thirteen values, no
		// button starts selected.
		if(variabiliGlobali.freqContest==160){
			rbFreq_1.doClick();
		}
		panel.add(rbFreq_1);

	    final JRadioButton rbFreq_2 = new JRadioButton("80 Mt");
	    rbFreq_2.setBounds(16, 33, 82, 23);
	    if(variabiliGlobali.freqContest==80){
			rbFreq_2.doClick();
		}
	    panel.add(rbFreq_2);
	    
	    
	    final JRadioButton rbFreq_3 = new JRadioButton("30 Mt");
	    rbFreq_3.setBounds(16, 59, 82, 23);
	    if(variabiliGlobali.freqContest==30){
			rbFreq_3.doClick();
		}
	    panel.add(rbFreq_3);
	    
	    final JRadioButton rbFreq_4 = new JRadioButton("40 Mt");
	    rbFreq_4.setBounds(16, 85, 82, 23);
	    if(variabiliGlobali.freqContest==40){
			rbFreq_4.doClick();
		}
	    panel.add(rbFreq_4);
	    
	   
	    final JRadioButton rbFreq_5 = new JRadioButton("20 Mt");
	    rbFreq_5.setBounds(16, 111, 82, 23);
	    if(variabiliGlobali.freqContest==20){
			rbFreq_5.doClick();
		}
	    panel.add(rbFreq_5);
	    
	    final JRadioButton rbFreq_6 = new JRadioButton("17 Mt");
	    rbFreq_6.setBounds(16, 137, 82, 23);
	    if(variabiliGlobali.freqContest==17){
			rbFreq_6.doClick();
		}
	    panel.add(rbFreq_6);
	    
    
	    final JRadioButton rbFreq_7 = new JRadioButton("15 Mt");
	    rbFreq_7.setBounds(16, 163, 82, 23);
	    if(variabiliGlobali.freqContest==15){
			rbFreq_7.doClick();
		}
	    panel.add(rbFreq_7);
	    
 	    final JRadioButton rbFreq_8 = new JRadioButton("12 Mt");
	    rbFreq_8.setBounds(16, 189, 82, 23);
	    if(variabiliGlobali.freqContest==12){
			rbFreq_8.doClick();
		}
	    panel.add(rbFreq_8);
	    
	    final JRadioButton rbFreq_9 = new JRadioButton("10 Mt");
	    rbFreq_9.setBounds(16, 215, 82, 23);
	    if(variabiliGlobali.freqContest==10){
			rbFreq_9.doClick();
		}
	    panel.add(rbFreq_9);
	    
	    final JRadioButton rbFreq_10 = new JRadioButton("6 Mt");
	    rbFreq_10.setBounds(16, 240, 82, 23);
	    if(variabiliGlobali.freqContest==6){
			rbFreq_10.doClick();
		}
	    panel.add(rbFreq_10);
	    
	    final JRadioButton rbFreq_11 = new JRadioButton("4 Mt");
	    rbFreq_11.setBounds(16, 265, 82, 23);
	    if(variabiliGlobali.freqContest==4){
			rbFreq_11.doClick();
		}
	    panel.add(rbFreq_11);
	    
	    final JRadioButton rbFreq_12 = new JRadioButton("2 Mt");
	    rbFreq_12.setBounds(16, 290, 82, 23);
	    if(variabiliGlobali.freqContest==2){
			rbFreq_12.doClick();
		}
	    panel.add(rbFreq_12);
	    
	    // Stored as 70, so this number stands for the 70 cm band next to the metre values, none of
	    // which is 70.
	    final JRadioButton rbFreq_13 = new JRadioButton("70 Cm");
	    rbFreq_13.setBounds(16, 315, 82, 23);
	    if(variabiliGlobali.freqContest==70){
			rbFreq_13.doClick();
		}
	    panel.add(rbFreq_13);
	    
	    // One listener serves all thirteen buttons and tells them apart only by their label text.
	    ActionListener list = new JRadioButtonListener();
		rbFreq_1.addActionListener(list);
		rbFreq_2.addActionListener(list);
		rbFreq_3.addActionListener(list);
		rbFreq_4.addActionListener(list);
		rbFreq_5.addActionListener(list);
		rbFreq_6.addActionListener(list);
		rbFreq_7.addActionListener(list);
		rbFreq_8.addActionListener(list);
		rbFreq_9.addActionListener(list);
		rbFreq_10.addActionListener(list);
		rbFreq_11.addActionListener(list);
		rbFreq_12.addActionListener(list);
		rbFreq_13.addActionListener(list);
	
		// The group keeps at most one button selected. Buttons join it after preselection, which
		// causes no conflict because at most one of them can match freqContest.
		ButtonGroup gru=new ButtonGroup();
		gru.add(rbFreq_1);
		gru.add(rbFreq_2);
		gru.add(rbFreq_3);
		gru.add(rbFreq_4);
		gru.add(rbFreq_5);
		gru.add(rbFreq_6);
		gru.add(rbFreq_7);
		gru.add(rbFreq_8);
		gru.add(rbFreq_9);
		gru.add(rbFreq_10);
		gru.add(rbFreq_11);
		gru.add(rbFreq_12);
		gru.add(rbFreq_13);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setBounds(16, 345, 69, 23);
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
		
		// Only closes the dialog. The selection was already written when its button was clicked,
		// so closing with the window button keeps it too.
		finestra.dispose();
	}
	/**
	 * Turns a clicked label into its band number: the label is split on spaces and the first token
	 * parsed. For example, "160 Mt" gives tt[0] = "160" and freqContest = 160. A number with no
	 * case leaves freqContest unchanged, since the switch has no default, and a first token that
	 * is not an integer would throw NumberFormatException.
	 */
	class JRadioButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		     freqSel=e.getActionCommand();
		   String[] tt=freqSel.split(" ");
		   switch(Integer.parseInt(tt[0])){
		   case 2:
			   variabiliGlobali.freqContest=2;
			   break;
		   case 4:
			   variabiliGlobali.freqContest=4;
			   break;
		   case 6:
			   variabiliGlobali.freqContest=6;
			   break;
		   case 10:
			   variabiliGlobali.freqContest=10; 
			   break;
		   case 12:
			   variabiliGlobali.freqContest=12;
			   break;
		   case 15:
			   variabiliGlobali.freqContest=15;
			   break;
		   case 17:
			   variabiliGlobali.freqContest=17;
			   break;
		   case 20:
			   variabiliGlobali.freqContest=20;
			   break;
		   case 30:
			   variabiliGlobali.freqContest=30;
			   break;
		   case 40:
			   variabiliGlobali.freqContest=40;
			   break;
		   case 70:
			   variabiliGlobali.freqContest=70;
			   break;
		   case 80:
			   variabiliGlobali.freqContest=80;
			   break;
		   case 160:
			   variabiliGlobali.freqContest=160;
			   break;
		   }
		}
	}

}
