package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The lists: the main window's log table (leggiRigaLog, aggiornaRigaLog), multipliers
 * (mostraMolti), worked list and locator archive while a call is typed (job 5: leggiFatti,
 * leggiLocatori), Utilita' > Elenco QSO (job 13, formLista: leggiRigaLista, "Mostra tutti i
 * QSO", Exp ASCII, Modifica) and Elenco DXCC (formListaDxcc: leggiRigaListaDxcc).
 */
class ListeTest extends SupportoLog {

	/** Elenco QSO (or Elenco DXCC), open on the EDT; its form */
	private static <T> T elenco(Runnable apertura, Class<T> tipo) throws Exception {
		// The Elenco DXCC dialog is also awaited under the title "Elenco QSO".
		apri(apertura);
		return modulo(attendi("Elenco QSO"), tipo);
	}

	private static List<String> tabella(JDialog finestra) throws Exception {
		// The table is a Swing component, so it is read on the EDT.
		return daEdt(() -> righe(trova(finestra, JTable.class)));
	}

	/**
	 * One QSO from the contest's own locator (QRB 1, or 5 in the IAC families), as the log
	 * table of the main window shows it under its header when the contest is opened, and after a
	 * QSO: 1 SER CALL PROG LOCATORE QRB RX DXCC ORA; 10 SER CALL PROG LOCATORE PUNTI RX MOLT ORA;
	 * 11 ... QRB PV DXCC MODO ORA; 14 ... QRB PV RX MODO ORA; 52 ... QRB PUNTI RX COD DXCC ORA;
	 * 100 SER CALL PROG CODICE RX DXCC ORA.
	 */
	@ParameterizedTest(name = "tipo {0}")
	@CsvSource({
			"1, 144, ' ', '1,IK0ABC,21,JN61FW,1,59,I,10:01'",
			"10, 50, RM, '1,IK0ABC,21,JN61FW,1,59,RM,10:01'",
			"11, 144, RM, '1,IK0ABC,21,JN61FW,1,RM,I,SSB,10:01'",
			"14, 144, RM, '1,IK0ABC,21,JN61FW,1,RM,59,SSB,10:01'",
			"52, 1296, 12, '1,IK0ABC,21,JN61FW,5,10,P5,12,I,10:01'",
			"100, 20, ' ', '1,IK0ABC,21,JN61FW,59,I,10:01'" })
	void tabellaDelLog(int tipo, int freq, String scambio, String riga) throws Exception {
		// The QSO locator equals the contest locator, which gives the smallest QRB the family
		// scores.
		String db = nuovoContest(tipo, freq, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FW", scambio);
		formPrincipale f = avvia(db);
		edt(() -> {
			JTable t = (JTable) campo(f, "tabella");
			assertEquals(List.of(riga), righe(t), "contest opened");
			// The header from leggiRigaLog must have exactly as many columns as the table shows.
			assertEquals(t.getColumnCount(), gestione_db.leggiRigaLog().get(0).size(), "columns of the header");
			DefaultTableModel mod = (DefaultTableModel) t.getModel();
			// The table is emptied first, so aggiornaRigaLog alone has to rebuild the same row.
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);
			assertEquals(List.of(riga), righe(t), "after a QSO");
		});
	}

	/** VHF-UHF-Reg-1: the ODX list, farthest first, no duplicate; Sezioni: the new sections in order. */
	@Test
	void moltiplicatori() {
		DefaultListModel<String> lista = new DefaultListModel<>();
		nuovoContest(1, 144, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		qso("DL1ABC", "JO62QM", " ");
		qso("IS0ABC", "JM49OF", " ");
		// This repeats the first QSO; the expected list still holds IK0ABC only once.
		qso("IK0ABC", "JN61FV", " ");
		gestione_db.mostraMolti(lista);
		assertEquals("[  DL1ABC - " + qrb("JO62QM") + " - JO62QM,   IS0ABC - " + qrb("JM49OF") + " - JM49OF,   IK0ABC - "
				+ qrb("JN61FV") + " - JN61FV]", lista.toString());

		// The own section is 1003. The section list expects 1001 before 1002, even though 1002 was
		// logged first. It also leaves out the second 1001 and the XX exchange.
		nuovoContest(3, 144, "IK0XYZ", "JN61FW", "1003");
		qso("IS0ABC", "JM49OF", "1002");
		qso("IK0ABC", "JN61FV", "1001");
		qso("IW0XYZ", "JN61HV", "1001");
		qso("DL1ABC", "JO62QM", "XX");
		gestione_db.mostraMolti(lista);
		assertEquals("[  IK0ABC - " + qrb("JN61FV") + " - 1001,   IS0ABC - " + qrb("JM49OF") + " - 1002]", lista.toString());
	}

	/**
	 * While a call is typed (IAC-SHF, per band): the stations worked on this band matching the
	 * call or locator, and whether any was (totFatti: the duplicate question); the archive of
	 * dxcc's LOC_CALL, most heard locator first, a text of up to two characters anywhere in the call.
	 */
	@Test
	void lavoratiEArchivio() {
		nuovoContest(51, 2320, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		qso("IW0XYZ", "JN61HV", " ");
		// From here the QSOs go on 5760, so DL1ABC is on a different band from the first two.
		variabiliGlobali.freqContest = 5760;
		qso("DL1ABC", "JO62QM", " ");
		DefaultListModel<String> fatti = new DefaultListModel<>();
		List<String> visti = new ArrayList<>();
		// Each pair sets the band and then types the text. On 5760, IK0 finds nothing and totFatti
		// is 0, because the worked list is per band.
		for (String[] x : new String[][] { { "2320", "IK0" }, { "2320", "JN61" }, { "5760", "IK0" }, { "5760", "DL1" } }) {
			variabiliGlobali.freqContest = Integer.parseInt(x[0]);
			gestione_db.leggiFatti(x[1], fatti);
			visti.add(fatti + " " + variabiliGlobali.totFatti);
		}
		assertEquals(List.of("[IK0ABC@JN61FV - ] 1", "[IK0ABC@JN61FV - IW0XYZ@JN61HV - ] 1", "[] 0", "[DL1ABC@JO62QM - ] 1"), visti);

		List<String> archivio = new ArrayList<>();
		// The expected lists show "0A" found mid-call (IK0ABC, IS0ABC) and "JN6" matching by
		// locator. JN62KA is in the expected archive without having been logged.
		for (String testo : new String[] { "IK0", "JN6", "0A" }) {
			DefaultListModel<String> loc = new DefaultListModel<>();
			gestione_db.leggiLocatori(testo, loc);
			archivio.add(loc.toString());
		}
		assertEquals(List.of("[  IK0ABC - JN61FV,   IK0ABC - JN62KA]", "[  IK0ABC - JN61FV,   IK0ABC - JN62KA,   IW0XYZ - JN61HV]",
				"[  IK0ABC - JN61FV,   IK0ABC - JN62KA,   IS0ABC - JM49OF]"), archivio);
	}

	/**
	 * Elenco QSO on IAC-SHF: the band in use, newest first, with note and recording; "Mostra
	 * tutti i QSO" lists every band (flagScambio, used once), unticked the band again.
	 */
	@Test
	void elencoQso() throws Exception {
		nuovoContest(51, 2320, "IK0XYZ", "JN61FW", "");
		variabiliGlobali.noteQso = "QSB";
		qso("IK0ABC", "JN61FV", " ");
		variabiliGlobali.freqContest = 5760;
		qso("DL1ABC", "JO62QM", " ");
		variabiliGlobali.freqContest = 2320;
		// The last argument 1 marks the QSO as recorded, which gives 1 and 3_IS0ABC_2320 in r3.
		qso("IS0ABC", "JM49OF", "SSB", " ", 1);
		// Only r1 carries the note QSB; the later QSOs are expected with an empty note.
		String r1 = "01/06/2025,10:01,1,IK0ABC,2320,SSB,59,59,21,JN61FV," + qrb("JN61FV") + ",I,QSB,0, ";
		String r2 = "01/06/2025,10:02,2,DL1ABC,5760,SSB,59,59,22,JO62QM," + qrb("JO62QM") + ",DL,,0, ";
		String r3 = "01/06/2025,10:03,3,IS0ABC,2320,SSB,59,59,23,JM49OF," + qrb("JM49OF") + ",IS,,1,3_IS0ABC_2320";

		formLista lista = elenco(() -> new formLista(null), formLista.class);
		List<String> banda = tabella(lista.finestra);
		edt(lista.chAllFreq::doClick);
		List<String> tutte = tabella(lista.finestra);
		// flagScambio is read while the box is still ticked, because 0 is expected at that point.
		int flag = variabiliGlobali.flagScambio;
		edt(lista.chAllFreq::doClick);
		assertAll(
				() -> assertEquals(List.of(r3, r1), banda),
				() -> assertEquals(List.of(r3, r2, r1), tutte),
				() -> assertEquals(0, flag),
				() -> assertEquals(List.of(r3, r1), tabella(lista.finestra)));
	}

	/** Maratona-50 scores per mode (its progressive is 10): Elenco QSO shows the mode in use, "Mostra tutti i QSO" both, notes kept. */
	@Test
	void elencoQsoTuttiIModi() throws Exception {
		nuovoContest(7, 50, "IK0XYZ", "JN61FW", "");
		variabiliGlobali.noteQso = "QSB";
		qso("IK0ABC", "JN61FV", "CW", " ", 0);
		qso("DL1ABC", "JO62QM", " ");
		String cw = "01/06/2025,10:01,1,IK0ABC,50,CW,599,599,10,JN61FV," + qrb("JN61FV") + ",I,QSB,0, ";
		String ssb = "01/06/2025,10:02,2,DL1ABC,50,SSB,59,59,10,JO62QM," + qrb("JO62QM") + ",DL,,0, ";
		formLista lista = elenco(() -> new formLista(null), formLista.class);
		// Both QSOs carry progressive 10. With the box unticked, only the SSB row is expected.
		List<String> modo = tabella(lista.finestra);
		edt(lista.chAllFreq::doClick);
		assertEquals(List.of(List.of(ssb), List.of(ssb, cw)), List.of(modo, tabella(lista.finestra)));
	}

	/**
	 * Elenco QSO's Exp ASCII (the file in the working folder: "Vuoi cambiare destinazione?" No)
	 * and Modifica on the clicked row: formModifica on that QSO, its edit shown in the list.
	 */
	@Test
	void elencoQsoEsportaEModifica() throws Exception {
		nuovoContest(1, 144, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		qso("DL1ABC", "JO62QM", "CW/SSB", " ", 0);
		// The answer 1 (No) to the destination question writes the file to the working folder.
		rispondi("Il file ascii/txt", 1);
		formLista lista = elenco(() -> new formLista(null), formLista.class);
		edt(() -> clicca(lista.finestra, "Exp ASCII"));
		assertEquals(List.of("Fatto!"), box());
		// The export file is the log's db name with .txt in place of .db.
		Path txt = Path.of(variabiliGlobali.nomeDbLog.replace(".db", ".txt"));
		// Fields are tab-separated and trimmed. split drops trailing empty strings, so the empty
		// COD does not appear in the QSO rows.
		List<List<String>> campi = Files.readAllLines(txt, StandardCharsets.ISO_8859_1).stream()
				.map(r -> Arrays.stream(r.split("\t")).map(String::trim).toList()).toList();
		assertEquals(List.of(
				List.of("DATA", "ORA", "CALL", "FREQ", "MODO", "RST_TX", "PROG_TX", "RST_RX", "PROG_RX", "LOCATORE", "QRB", "COD"),
				List.of("01/06/2025", "10:01", "IK0ABC", "144", "SSB", "59", "1", "59", "21", "JN61FV", "" + qrb("JN61FV")),
				List.of("01/06/2025", "10:02", "DL1ABC", "144", "CW/SSB", "599", "2", "59", "22", "JO62QM", "" + qrb("JO62QM"))),
				campi);

		JTable t = trova(lista.finestra, JTable.class);
		// Row 0 is the newest QSO, DL1ABC with serial 2, which gives the title "Modifica QSO: 2".
		edt(() -> clicRiga(t, 0));
		apri(bottone(lista.finestra, "Modifica"));
		formModifica m = modulo(attendi("Modifica QSO: 2"), formModifica.class);
		edt(() -> {
			assertEquals("DL1ABC", m.txtCall.getText());
			m.txtCall.setText("DK1ABC");
			clicca(m.finestra, "Salva");
		});
		// The list shows the edit only after Salva completes, so the test polls instead of
		// asserting once.
		aspetta(() -> righe(t).get(0).contains(",DK1ABC,"));
	}

	/** Elenco DXCC on Maratona-50 (DXCC_M marks a new entity): the first QSO of each entity, by entity. */
	@Test
	void elencoDxcc() throws Exception {
		nuovoContest(7, 50, "IK0XYZ", "JN61FW", "");
		qso("IW0XYZ", "JN61HV", " ");
		qso("DL1ABC", "JO62QM", " ");
		qso("IK0ABC", "JN61FV", " ");
		qso("F5XYZ", "JN18EU", " ");
		formListaDxcc lista = elenco(() -> new formListaDxcc(null), formListaDxcc.class);
		// Rows are ordered DL, F, I. For I, only IW0XYZ (the first I QSO) is listed and IK0ABC is
		// not.
		assertEquals(List.of("01/06/2025,10:02,DL1ABC,50,SSB,DL,JO62QM," + qrb("JO62QM") + ",",
				"01/06/2025,10:04,F5XYZ,50,SSB,F,JN18EU," + qrb("JN18EU") + ",",
				"01/06/2025,10:01,IW0XYZ,50,SSB,I,JN61HV," + qrb("JN61HV") + ","), tabella(lista.finestra));
	}
}
