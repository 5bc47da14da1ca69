package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Job 2, a new contest: the "Nuovo contest" dialog (File > Nuovo, or the start dialog's button)
 * checks what is typed at its Ok, then the contest db is made (creaDbLog: the IAC category is
 * the band's digit, then IT, EC for a foreign call or Y for young), its settings saved in
 * contest.xml (gestXml.salvaXml) and the main window shows it, with its audio folder.
 */
class NuovoContestTest extends SupportoLog {

	/** the dialog's fields on the EDT: contest type, name, locator, call, band */
	private static void compila(JDialog d, String tipo, String nome, String loc, String call, String freq) throws Exception {
		// A contest type or band that is not among the combo's items may leave the combo's
		// selection unchanged, so the dialog would check another contest than the one named here.
		nuovoContest n = modulo(d, nuovoContest.class);
		((JComboBox<?>) campo(n, "cbContest")).setSelectedItem(tipo);
		((JTextField) campo(n, "nomeContest")).setText(nome);
		((JTextField) campo(n, "locatoreContest")).setText(loc);
		((JTextField) campo(n, "callContest")).setText(call);
		((JComboBox<?>) campo(n, "cbFreq")).setSelectedItem(freq);
	}

	/** contest.xml's one contest element, child name to text */
	private static Map<String, String> contestXml() throws Exception {
		// contest.xml is read from the working directory, where gestXml.salvaXml writes it.
		Element radice = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("contest.xml"))
				.getDocumentElement();
		assertEquals("contest", radice.getNodeName());
		Map<String, String> dati = new LinkedHashMap<>();
		// Only element children count, so the whitespace text between tags is skipped.
		for (Node n = radice.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) dati.put(n.getNodeName(), n.getTextContent());
		}
		return dati;
	}

	private static void audioDelContest() {
		// pathAudio keeps the trailing separator, so the expected folder ends with one too.
		String cartella = "audio" + File.separator + variabiliGlobali.nomeDbLog.replace(".db", "") + File.separator;
		assertEquals(cartella, variabiliGlobali.pathAudio);
		assertTrue(new File(cartella).isDirectory(), cartella);
	}

	@Test
	void fileNuovoControllaECrea() throws Exception {
		// A contest is opened first so that the main window and its File menu exist.
		formPrincipale f = avvia(nuovoContest(1, 144, "IK0XYZ", "JN61FV", ""));
		// apri, not edt: the modal dialog blocks the EDT until it closes, so the test waits for it
		// with attendi.
		apri(voce(f, "Nuovo"));
		JDialog d = attendi("Nuovo contest");
		edt(() -> {
			// With name, locator and call empty, a single Ok reports all three problems in this
			// order rather than stopping at the first.
			compila(d, "Province-50Mhz", "", "", "", "50");
			clicca(d, "Ok");
		});
		assertEquals(List.of("Manca il nominativo", "Manca il Locatore", "Sigla provincia non presente!"), box());
		edt(() -> {
			// A digit place holding a letter is the only fault left, so name and call now pass.
			// Lowercase input is accepted.
			compila(d, "IAC-VHF-UHF", "prova nuovo", "jn6afv", "dl1abc", "432");
			clicca(d, "Ok");
		});
		assertEquals(List.of("Locatore errato"), box());
		edt(() -> {
			((JTextField) campo(modulo(d, nuovoContest.class), "locatoreContest")).setText("jo62qm");
			clicca(d, "Ok");
		});
		// The dialog closes only when Ok accepts every field.
		aspetta(() -> !d.isShowing());
		String db = variabiliGlobali.nomeDbLog;
		assertTrue(db.startsWith("432-IAC-VHF-UHF-"), db);
		edt(() -> {
			assertEquals("DL1ABC", testo(f, "lbNominativo"));
			assertEquals("JO62QM", testo(f, "lbLocatore"));
			assertEquals("0001", testo(f, "lbProgressivo"));
			assertEquals("Contest: " + db, testo(f, "lblNomeDb"));
		});
		// 3EC is the digit for 432, then EC for the foreign call DL1ABC. The name is stored in
		// uppercase.
		assertEquals(List.of("3EC,PROVA NUOVO,2,432"), righe("select CATEGORIA, CONTEST, TIPO_CONTEST, FREQ from info"));
		// Map equality ignores order but rejects any extra child element.
		assertEquals(Map.of("call", "DL1ABC", "locatore", "JO62QM", "nome", "PROVA NUOVO", "frequenza", "432", "tipo", "2",
				"scambio", "", "db", db), contestXml());
		audioDelContest();
	}

	@Test
	void nuovoDalDialogoDiAvvio() throws Exception {
		// No db is opened here: the contest made from the start dialog is what opens the main
		// window.
		formPrincipale f = avvia(a -> {
			apri(bottone(a, "Nuovo contest"));
			JDialog d = attendi("Nuovo contest");
			edt(() -> {
				compila(d, "IAC-SHF", "", "jn61fv", "ik0xyz", "2320");
				bottone(d, "YOUNG under 26").doClick();
				clicca(d, "Ok");
			});
		});
		edt(() -> {
			assertEquals("IK0XYZ", testo(f, "lbNominativo"));
			assertEquals("2320", testo(f, "txtFreq"));
		});
		// 5Y is the digit for 2320, then Y from the YOUNG button in place of IT.
		assertEquals(List.of("5Y,51"), righe("select CATEGORIA, TIPO_CONTEST from info"));
		audioDelContest();
	}
}
