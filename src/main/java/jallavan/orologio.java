/*
 * Timer task that, on each run, writes the current GMT time as HH:mm:ss and the date as dd/MM/yyyy
 * into the main form's time and date fields.
 */
package jallavan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.TimerTask;

public class orologio extends TimerTask {

	private GregorianCalendar oraOggi;
	private String oraL;
	private formPrincipale fo;
	private SimpleDateFormat dataGMT = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat timeGMT = new SimpleDateFormat("HH:mm:ss");

	public formPrincipale getF() {
		return fo;
	}

	public void setF(formPrincipale f) {
		this.fo = f;
	}

	
	public orologio(formPrincipale f) {
		oraOggi = new GregorianCalendar();
		fo=f;
	}

	/**
	 * Leaves the form null, so setF must be called before the task runs, or run fails when it
	 * reaches fo.
	 */
	public orologio() {
		
	}

	@Override
	public void run() {
		// Fornisco l'orario ora corrente
		timeGMT.setTimeZone(TimeZone.getTimeZone("GMT"));
		dataGMT.setTimeZone(TimeZone.getTimeZone("GMT"));

		Date d = new Date(System.currentTimeMillis());
		fo.txtOra.setText(timeGMT.format(d.getTime()));
		fo.txtData.setText(dataGMT.format(d.getTime()));

	}

}
