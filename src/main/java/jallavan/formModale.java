/*
 * Shows a modal dialog with three text fields and keeps their trimmed contents when Ok is pressed.
 * Because the dialog is modal, the constructor returns only after it closes, and getData then
 * gives the three values; if the dialog is closed without Ok, all three are null.
 */
package jallavan;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class formModale  implements ActionListener {
    JDialog           frame;
    JButton           ok;
    JTextField        nome = new JTextField();
    JTextField        cognome = new JTextField();
    JTextField        paese = new JTextField();
    /**
     * These stay null until Ok is pressed.
     */
    String            nomeR = null;
    String            cognomeR = null;
    String            paeseR = null;
    
    
    public formModale(JFrame f){
        frame = new JDialog(f);
        frame.setModal(true);
        frame.setBounds(10, 10, 400, 200);
        ok = new JButton("Ok");
        JLabel  lbNome = new JLabel("Nome");
        JLabel  lbCognome = new JLabel("Cognome");
        JLabel  lbPaese = new JLabel("Paese");
        
        Panel  panel = new Panel();
        panel.setSize(400, 200);
        panel.setMaximumSize(new Dimension(400,200));
        panel.setMinimumSize(new Dimension(400,200));
        panel.setPreferredSize(new Dimension(400, 200));
        
        panel.setLayout( null );
        lbNome.setBounds(20,20,70,20);
        lbCognome.setBounds(20,70,70,22);
        lbPaese.setBounds(20,120,70,22);
        nome.setBounds(95,25,170,20);
        cognome.setBounds(95,75,170,20);
        paese.setBounds(95,125,170,20);
        ok.setBounds(250,150,20,18);
        ok.setBorder(null);
        ok.addActionListener(this);
        
     
        panel.add(lbNome);
        panel.add(lbCognome);
        panel.add(lbPaese);
        panel.add(nome);
        panel.add(cognome);
        panel.add(paese);
        panel.add(ok);
        frame.add(panel);
        
        frame.setResizable(true);
        frame.pack();
        frame.setVisible(true);       
    }
    
    /**
     * Returns a new array each call, in the order nome, cognome, paese.
     */
    public String[] getData()
    {
        String[] info = {nomeR,cognomeR,paeseR};
        return info;
    }
    
    public void actionPerformed(ActionEvent ae)
    {
     System.out.println("Ho acquisoto dati");
     // Values are trimmed before they are stored, so a field holding only spaces gives an empty
     // string, not null.
     nomeR    = nome.getText().trim();
     cognomeR = cognome.getText().trim();
     paeseR   = paese.getText().trim();
     getData();
     frame.dispose();
    } 
    
}
