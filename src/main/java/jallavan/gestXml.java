/*
 * Builds an in-memory DOM with a contest root and one child element per setting taken from the
 * static fields of variabiliGlobali, then writes it indented to contest.xml in the working
 * directory.
 */
package jallavan;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// salva i dati del contest corrente nel file contest.xml, letto dal programma chat
public class gestXml {
	public static void salvaXml() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element contest = doc.createElement("contest");
			doc.appendChild(contest);
			// Each row is a tag name followed by its text; frequency and type go through
			// String.valueOf so every entry is a string.
			String[][] dati = { { "call", variabiliGlobali.callContest },
					{ "locatore", variabiliGlobali.locContest },
					{ "nome", variabiliGlobali.nomeContest },
					{ "frequenza", String.valueOf(variabiliGlobali.freqContest) },
					{ "tipo", String.valueOf(variabiliGlobali.tipoContest) },
					{ "scambio", variabiliGlobali.scambioContest },
					{ "db", variabiliGlobali.nomeDbLog } };
			for (String[] d : dati) {
				Element el = doc.createElement(d[0]);
				el.setTextContent(d[1]);
				contest.appendChild(el);
			}
			Transformer tr = TransformerFactory.newInstance().newTransformer();
			tr.setOutputProperty(OutputKeys.INDENT, "yes");
			tr.transform(new DOMSource(doc), new StreamResult(new File("contest.xml")));
		} catch (Exception e) {
			// Errors with a null message are dropped silently; the others are shown together with
			// the exception class name.
			if (e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
	}
}
