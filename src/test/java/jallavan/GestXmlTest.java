package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mockStatic;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** contest.xml in the working folder, as nuovoContest and Chat KST write it for the chat program. */
class GestXmlTest {

	private static void contest(String call, String loc, String nome, int freq, int tipo, String scambio) {
		variabiliGlobali.callContest = call;
		variabiliGlobali.locContest = loc;
		variabiliGlobali.nomeContest = nome;
		variabiliGlobali.freqContest = freq;
		variabiliGlobali.tipoContest = tipo;
		variabiliGlobali.scambioContest = scambio;
		variabiliGlobali.nomeDbLog = freq + "-GestXmlTest-" + System.nanoTime() + ".db";
	}

	/** the file's one contest element, child name to text */
	private static Map<String, String> leggi(Path xml) throws Exception {
		Element radice = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toFile())
				.getDocumentElement();
		assertEquals("contest", radice.getNodeName());
		Map<String, String> dati = new LinkedHashMap<>();
		for (Node n = radice.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				assertEquals(null, dati.put(n.getNodeName(), n.getTextContent()), "twice: " + n.getNodeName());
			}
		}
		return dati;
	}

	private static Map<String, String> atteso() {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("call", variabiliGlobali.callContest);
		m.put("locatore", variabiliGlobali.locContest);
		m.put("nome", variabiliGlobali.nomeContest);
		m.put("frequenza", String.valueOf(variabiliGlobali.freqContest));
		m.put("tipo", String.valueOf(variabiliGlobali.tipoContest));
		m.put("scambio", variabiliGlobali.scambioContest);
		m.put("db", variabiliGlobali.nomeDbLog);
		return m;
	}

	@Test
	void salvaXmlScriveIlContestCorrenteESovrascrive() throws Exception {
		Path xml = Path.of("contest.xml");
		try (MockedStatic<msgBox> box = mockStatic(msgBox.class)) {
			contest("IK0XYZ", "JN61FV", "PROVA", 144, 1, "");
			gestXml.salvaXml();
			assertEquals(atteso(), leggi(xml));

			contest("IW0ABC", "JN61GV", "LAZIO", 144, 5, "2");
			gestXml.salvaXml();
			assertEquals(atteso(), leggi(xml));
			assertEquals(-1, Files.readString(xml).indexOf("IK0XYZ"));
			box.verifyNoInteractions();
		} finally {
			Files.deleteIfExists(xml);
		}
	}
}
