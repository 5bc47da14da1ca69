/*
 * Timer task that, on each run, sets the calendar it was given to the current time and formats it
 * with the supplied formatter. It writes the result both into the main form's time field and to
 * standard output.
 */
package jallavan;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimerTask;

public class generaTempo extends TimerTask {

	private formPrincipale fp;
	private SimpleDateFormat formatOra;
	private GregorianCalendar dataOggi;

	@Override
	public void run() {
		dataOggi.setTimeInMillis(System.currentTimeMillis());
		fp.getTxtOra().setText(formatOra.format(dataOggi.getTime()));
		System.out.println(formatOra.format(dataOggi.getTime()));
	}

	public generaTempo(formPrincipale fp, SimpleDateFormat formatOra,
			GregorianCalendar dataOggi) {
		this.fp = fp;
		this.dataOggi = dataOggi;
		this.formatOra = formatOra;

	}

}
