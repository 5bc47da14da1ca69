package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Logging a QSO as formPrincipale's Enter key does it, for the scoring families of
 * salvaDati. Our station is in JN61FV; the km are worked out by hand (locator centres,
 * great circle on 6372.7955 km): JO62QM 1184, JN58TD 698, IO91WM 1434, JN45OL 477,
 * JM78SD 493, JM49NF 409, JN65UN 420, JN65VM 417, JN61GV 7, JN61FV the same square.
 */
class LogQsoTest extends SenzaMsgBox {

	private final List<String> righe = new ArrayList<>();

	@BeforeEach
	void apri() {
		variabiliGlobali.path = "db" + File.separator;
		variabiliGlobali.pathBk = "bkqso" + File.separator;
		variabiliGlobali.noteQso = "";
		variabiliGlobali.qsoDoppio = 0;
	}

	/** a new contest as nuovoContest and formPrincipale.nuovoContest() make it */
	private static void contest(int tipo, int freq, String scambio) {
		NuovoContestTest.nuovo("LogQsoTest" + tipo, tipo, freq, "IK0XYZ", "JN61FV", scambio, 0);
		variabiliGlobali.totQrb = variabiliGlobali.totMolt = 0; // aggiornaMaschera
	}

	/**
	 * One QSO: txtCall's focusLost finds the DXCC, Enter builds creaRigaDb's row (exchange " "
	 * when its field is hidden, "XX" when left empty; the Lazio 50 flag), then salvaDati and
	 * scriviSeriale. Checks the saved row's points, QRB, multiplier and DXCC.
	 */
	private void q(String call, String loc, String scambio, String flag, int punti, int qrb, int molt, String dxcc)
			throws Exception {
		variabiliGlobali.dxcc = gestione_db.trovaDxcc(call);
		String riga = (variabiliGlobali.serialeContest + ";01/08/2026;14:30:00;" + variabiliGlobali.freqContest
				+ ";SSB;" + call + ";59;59;1;" + loc + ";" + variabiliGlobali.dxcc + ";" + scambio + ";" + flag + ";0")
				.toUpperCase();
		gestione_db.salvaDati(riga);
		gestione_db.scriviSeriale();
		variabiliGlobali.noteQso = "";
		righe.add(riga);
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:db/" + variabiliGlobali.nomeDbLog)) {
			ResultSet r = con.createStatement()
					.executeQuery("select PUNTI, QRB, MOLT, DXCC from log order by ID desc limit 1");
			assertEquals(punti + " " + qrb + " " + molt + " " + dxcc,
					r.getInt(1) + " " + r.getInt(2) + " " + r.getInt(3) + " " + r.getString(4), call);
		}
	}

	private static void totali(int qrb, int punti, int molt) {
		assertEquals(qrb + " " + punti + " " + molt,
				variabiliGlobali.totQrb + " " + variabiliGlobali.totPunti + " " + variabiliGlobali.totMolt);
	}

	@Test
	void vhfUhfReg1() throws Exception {
		contest(1, 144, "");
		q("DL1ABC", "JO62QM", " ", "0", 1184, 1184, 1, "DL"); // points = km, a new DXCC multiplies
		q("DK2XY", "JN58TD", " ", "0", 698, 698, 0, "DL");
		q("IK0ABC", "JN61FV", " ", "0", 1, 1, 1, "I");
		variabiliGlobali.qsoDoppio = 1; // "QSO doppio": saved anyway
		q("DL1ABC", "JO62QM", " ", "0", 0, 0, 0, "DL");
		assertEquals(0, variabiliGlobali.qsoDoppio);
		totali(1883, 1883, 2);
		// the serial advances and is kept in the db; one backup line a QSO
		assertEquals(5, variabiliGlobali.serialeContest);
		variabiliGlobali.serialeContest = 0;
		gestione_db.leggiSeriale();
		assertEquals(5, variabiliGlobali.serialeContest);
		String bk = variabiliGlobali.nomeDbLog.replace(".db", ".txt");
		assertEquals(righe, Files.readAllLines(Path.of("bkqso", bk)));
	}

	@Test
	void sezioni() throws Exception {
		contest(3, 144, "11");
		q("IK0ABC", "JN61GV", "12", "0", 7, 7, 1, "I"); // a new section multiplies
		q("IW2ABC", "JN45OL", "12", "0", 477, 477, 0, "I");
		q("IK2XYZ", "JN45OL", "XX", "0", 477, 477, 0, "I");
		q("DL1ABC", "JO62QM", "XX", "0", 0, 0, 0, "DL"); // only Italian stations score
		totali(961, 961, 1);
	}

	@Test
	void lazio50() throws Exception {
		contest(4, 50, "");
		q("IK0ABC", "JN61GV", " ", "0", 4, 7, 0, "I"); // calcolaPuntiLazio
		q("IZ0AAA", "JN61GV", " ", "1", 10, 7, 0, "I"); // F5: Rome section
		q("IS0ABC", "JM49NF", " ", "0", 10, 409, 0, "IS");
		q("DL1ABC", "JO62QM", " ", "0", 1, 1184, 0, "DL");
		assertEquals(25, variabiliGlobali.totPunti);
	}

	@Test
	void lazio144() throws Exception {
		contest(5, 144, "2");
		q("IK0ABC", "JN61GV", "3", "0", 21, 7, 0, "I"); // km times the higher of the two fasce
		q("IW2ABC", "JN45OL", "1", "0", 954, 477, 0, "I");
		q("DL1ABC", "JO62QM", "XX", "0", 1184, 1184, 0, "DL"); // foreign: km
		totali(1668, 2159, 0);
	}

	@Test
	void venetoUhfShf() throws Exception {
		contest(6, 432, "");
		q("IK3ABC", "JN65UN", " ", "0", 420, 420, 1, "I"); // a new square multiplies, on each band
		q("IW3XYZ", "JN65VM", " ", "0", 417, 417, 0, "I");
		q("DL1ABC", "JO62QM", " ", "0", 0, 0, 0, "DL"); // only Italian stations score
		variabiliGlobali.freqContest = 1296; // F8: the 1296 serial
		gestione_db.leggiSeriale();
		assertEquals(1, variabiliGlobali.serialeContest);
		q("IK3ABC", "JN65UN", " ", "0", 420, 420, 1, "I");
		assertEquals("837 837 1 | 420 420 1 | 2",
				variabiliGlobali.totQrb_432 + " " + variabiliGlobali.totPunti_432 + " " + variabiliGlobali.totMolt_432
						+ " | " + variabiliGlobali.totQrb_12 + " " + variabiliGlobali.totPunti_12 + " "
						+ variabiliGlobali.totMolt_12 + " | " + variabiliGlobali.serialeContest);
		variabiliGlobali.freqContest = 432; // F7
		gestione_db.leggiSeriale();
		assertEquals(4, variabiliGlobali.serialeContest);
	}

	@Test
	void province50() throws Exception {
		contest(10, 50, "RM");
		q("IK0ABC", "", "RM", "0", 1, 1, 1, "I"); // one point a QSO, a new province multiplies
		q("IW0XYZ", "", "RM", "0", 1, 1, 0, "I");
		q("IK2ABC", "", "MI", "0", 1, 1, 1, "I");
		q("DL1ABC", "", "XX", "0", 1, 1, 0, "DL");
		totali(4, 4, 2);
	}

	@Test
	void iaruAtv() throws Exception {
		contest(70, 432, "");
		q("IK0ABC", "JN61GV", "1357", "0", 28, 7, 0, "I"); // 432 and 1296: 4 points a km
		q("DL1ABC", "JO62QM", " ", "0", 2368, 1184, 0, "DL"); // no code: half
		variabiliGlobali.freqContest = 2320; // F5, atvFrequenze: the 2320 serial
		gestione_db.leggiSeriale();
		q("IK0ABC", "JN61GV", "1357", "0", 70, 7, 0, "I"); // higher bands: 10 a km
		assertEquals(2, variabiliGlobali.serialeContest);
	}

	@Test
	void logGenerico() throws Exception {
		contest(100, 20, "");
		q("DL1ABC", "", " ", "0", 1, 0, 1, "DL"); // one point a QSO, a new DXCC multiplies
		q("DK2XY", "", " ", "0", 1, 0, 0, "DL");
		q("W1AW", "", " ", "0", 1, 0, 1, "K");
		totali(0, 3, 2);
	}
}
