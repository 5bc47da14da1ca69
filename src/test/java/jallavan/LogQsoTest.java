package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Job 4, logging a QSO: the main window's checks and its save on Enter, then the scoring
 * families of salvaDati. Our station is in JN61FV; the km are worked out by hand (locator
 * centres, great circle on 6372.7955 km): JO62QM 1184, JN58TD 698, JN45OL 477, JM49NF 409,
 * JN65UN 420, JN65VM 417, JN61GV 7, JN61FV the same square.
 */
class LogQsoTest extends SupportoLog {

	private static void contest(int tipo, int freq, String scambio) {
		nuovoContest(tipo, freq, "IK0XYZ", "JN61FV", scambio);
	}

	/** One QSO; the saved row's points, QRB, multiplier and DXCC. */
	private static void q(String call, String loc, String scambio, int punti, int qrb, int molt, String dxcc) {
		qso(call, loc, scambio);
		// Ordering by ID descending with limit 1 reads the row just saved.
		assertEquals(List.of(punti + "," + qrb + "," + molt + "," + dxcc),
				righe("select PUNTI, QRB, MOLT, DXCC from log order by ID desc limit 1"), call);
	}

	private static void totali(int qrb, int punti, int molt) {
		assertEquals(qrb + " " + punti + " " + molt,
				variabiliGlobali.totQrb + " " + variabiliGlobali.totPunti + " " + variabiliGlobali.totMolt);
	}

	/**
	 * Apulia-VHF-QRP in the main window: Enter in the code field refuses letters in the progressive
	 * and a missing locator, then saves (QRB x2 with a code, a multiplier: DECLARED 14); the same
	 * call again brings the duplicate question, and the repeat saved anyway scores nothing.
	 */
	@Test
	void finestraControllaERegistra() throws Exception {
		formPrincipale f = avvia(nuovoContest(8, 144, "IK0XYZ", "JN61FV", ""));
		JTextField call = casella(f, "txtCall"), prog = casella(f, "txtProg"), loc = casella(f, "txtLocatore"),
				codice = casella(f, "txtCodScambio");
		edt(() -> {
			digita(call, "IK0ABC");
			esci(call);
			// "1A" should raise "Solo numeri". The empty locator should raise "Manca il Locatore",
			// and nothing is saved.
			prog.setText("1A");
			codice.setText("456");
			premi(codice, KeyEvent.VK_ENTER);
		});
		assertEquals(List.of("Solo numeri", "Manca il Locatore"), box());
		assertEquals(List.of(), righe("select * from log"));
		edt(() -> {
			prog.setText("1");
			loc.setText("JN61GV");
			// Enter in the locator field does not save; Enter in the code field does.
			premi(loc, KeyEvent.VK_ENTER);
			premi(codice, KeyEvent.VK_ENTER);
			// The label shows the next serial, padded to four digits.
			assertEquals("0002", testo(f, "lbProgressivo"));
			assertEquals("DECLARED: 14", testo(f, "lblDeclared"));
			digita(call, "IK0ABC");
			esci(call);
			prog.setText("2");
			loc.setText("JN61GV");
			codice.setText("457");
			premi(codice, KeyEvent.VK_ENTER);
			// DECLARED stays at 14 because the repeated call adds no multiplier.
			assertEquals("DECLARED: 14", testo(f, "lblDeclared"));
		});
		assertTrue(domande.get(0).startsWith("CALL già collegato"), domande.toString());
		// A QRB of 7 doubled for the code gives 14. The repeat is stored with 0 points and 0
		// multiplier.
		assertEquals(List.of("1,IK0ABC,14,1,456", "2,IK0ABC,0,0,457"), righe("select SERIALE, CALL, PUNTI, MOLT, SCAMBIO from log"));
	}

	/** Lazio-144MHz-SSB: Enter with no fascia for an Italian station asks for it and saves nothing. */
	@Test
	void fasciaMancante() throws Exception {
		formPrincipale f = avvia(nuovoContest(5, 144, "IK0XYZ", "JN61FV", "2"));
		JTextField call = casella(f, "txtCall");
		edt(() -> {
			digita(call, "IK0ABC");
			esci(call);
			casella(f, "txtProg").setText("1");
			casella(f, "txtLocatore").setText("JN61GV");
			premi(casella(f, "txtCodScambio"), KeyEvent.VK_ENTER);
		});
		// Both messages are expected, and the log stays empty.
		assertEquals(List.of("Solo numeri", "Valore fascia mancante o errato!"), box());
		assertEquals(List.of(), righe("select * from log"));
	}

	@Test
	void vhfUhfReg1() throws Exception {
		contest(1, 144, "");
		q("DL1ABC", "JO62QM", " ", 1184, 1184, 1, "DL"); // points = km, a new DXCC multiplies
		q("DK2XY", "JN58TD", " ", 698, 698, 0, "DL");
		q("IK0ABC", "JN61FV", " ", 1, 1, 1, "I");
		q("DL1ABC", "JO62QM", " ", 0, 0, 0, "DL"); // "QSO doppio": saved anyway
		// qsoDoppio is back to 0 once the duplicate has been saved.
		assertEquals(0, variabiliGlobali.qsoDoppio);
		// The totals are 1184 + 698 + 1 + 0 = 1883.
		totali(1883, 1883, 2);
		// the serial advances and is kept in the db; one backup line a QSO
		assertEquals(5, variabiliGlobali.serialeContest);
		// Zeroing the serial forces leggiSeriale to reload 5 from the db.
		variabiliGlobali.serialeContest = 0;
		gestione_db.leggiSeriale();
		assertEquals(5, variabiliGlobali.serialeContest);
		// The backup file in bkqso has the db's name with .txt. Its fields are split on ";", with
		// the serial first and the call sixth.
		List<String> bk = Files.readAllLines(Path.of("bkqso", variabiliGlobali.nomeDbLog.replace(".db", ".txt")));
		assertEquals(List.of("1 DL1ABC", "2 DK2XY", "3 IK0ABC", "4 DL1ABC"),
				bk.stream().map(r -> r.split(";")[0] + " " + r.split(";")[5]).toList());
	}

	@Test
	void sezioni() {
		contest(3, 144, "11");
		q("IK0ABC", "JN61GV", "12", 7, 7, 1, "I"); // a new section multiplies
		q("IW2ABC", "JN45OL", "12", 477, 477, 0, "I");
		q("IK2XYZ", "JN45OL", "XX", 477, 477, 0, "I");
		q("DL1ABC", "JO62QM", "XX", 0, 0, 0, "DL"); // only Italian stations score
		// The total is 7 + 477 + 477 + 0 = 961.
		totali(961, 961, 1);
	}

	@Test
	void lazio50() {
		contest(4, 50, "");
		q("IK0ABC", "JN61GV", "0", 4, 7, 0, "I"); // calcolaPuntiLazio
		q("IZ0AAA", "JN61GV", "1", 10, 7, 0, "I"); // F5: Rome section
		q("IS0ABC", "JM49NF", "0", 10, 409, 0, "IS");
		q("DL1ABC", "JO62QM", "0", 1, 1184, 0, "DL");
		// The total is 4 + 10 + 10 + 1 = 25.
		assertEquals(25, variabiliGlobali.totPunti);
	}

	@Test
	void lazio144() {
		contest(5, 144, "2");
		// 7 x 3 = 21, and 477 x 2 = 954. Points total 21 + 954 + 1184 = 2159; QRB totals 7 + 477 +
		// 1184 = 1668.
		q("IK0ABC", "JN61GV", "3", 21, 7, 0, "I"); // km times the higher of the two fasce
		q("IW2ABC", "JN45OL", "1", 954, 477, 0, "I");
		q("DL1ABC", "JO62QM", "XX", 1184, 1184, 0, "DL"); // foreign: km
		totali(1668, 2159, 0);
	}

	@Test
	void venetoUhfShf() {
		contest(6, 432, "");
		q("IK3ABC", "JN65UN", " ", 420, 420, 1, "I"); // a new square multiplies, on each band
		q("IW3XYZ", "JN65VM", " ", 417, 417, 0, "I");
		q("DL1ABC", "JO62QM", " ", 0, 0, 0, "DL"); // only Italian stations score
		variabiliGlobali.freqContest = 1296; // F8: the 1296 serial
		// After a band change, leggiSeriale must run to load that band's own serial, which starts
		// at 1 on 1296.
		gestione_db.leggiSeriale();
		assertEquals(1, variabiliGlobali.serialeContest);
		q("IK3ABC", "JN65UN", " ", 420, 420, 1, "I");
		// On 432 the totals are 420 + 417 = 837 with one multiplier. On 1296, after one QSO,
		// serial 2 is next.
		assertEquals("837 837 1 | 420 420 1 | 2",
				variabiliGlobali.totQrb_432 + " " + variabiliGlobali.totPunti_432 + " " + variabiliGlobali.totMolt_432
						+ " | " + variabiliGlobali.totQrb_12 + " " + variabiliGlobali.totPunti_12 + " "
						+ variabiliGlobali.totMolt_12 + " | " + variabiliGlobali.serialeContest);
		variabiliGlobali.freqContest = 432; // F7
		gestione_db.leggiSeriale();
		// On 432, three QSOs were saved, so serial 4 is next.
		assertEquals(4, variabiliGlobali.serialeContest);
	}

	@Test
	void province50() {
		contest(10, 50, "RM");
		q("IK0ABC", "", "RM", 1, 1, 1, "I"); // one point a QSO, a new province multiplies
		q("IW0XYZ", "", "RM", 1, 1, 0, "I");
		q("IK2ABC", "", "MI", 1, 1, 1, "I");
		q("DL1ABC", "", "XX", 1, 1, 0, "DL");
		totali(4, 4, 2);
	}

	@Test
	void iaruAtv() {
		contest(70, 432, "");
		// 7 x 4 = 28; without a code, 1184 x 4 / 2 = 2368; on 2320, 7 x 10 = 70.
		q("IK0ABC", "JN61GV", "1357", 28, 7, 0, "I"); // 432 and 1296: 4 points a km
		q("DL1ABC", "JO62QM", " ", 2368, 1184, 0, "DL"); // no code: half
		variabiliGlobali.freqContest = 2320; // F5, atvFrequenze: the 2320 serial
		gestione_db.leggiSeriale();
		q("IK0ABC", "JN61GV", "1357", 70, 7, 0, "I"); // higher bands: 10 a km
		assertEquals(2, variabiliGlobali.serialeContest);
	}

	@Test
	void logGenerico() {
		contest(100, 20, "");
		// With no locator, QRB is 0, but the QSO still scores 1.
		q("DL1ABC", "", " ", 1, 0, 1, "DL"); // one point a QSO, a new DXCC multiplies
		q("DK2XY", "", " ", 1, 0, 0, "DL");
		q("W1AW", "", " ", 1, 0, 1, "K");
		totali(0, 3, 2);
	}
}
