// Stand-in for the maker's JChatHqb program (KST chat, not in this project): built into
// JChatHqb.jar, it opens a window showing the call and locator read from contest.xml (gestXml.salvaXml).
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class JChatHqb {
	public static void main(String[] args) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("contest.xml"));
		String call = doc.getElementsByTagName("call").item(0).getTextContent();
		String loc = doc.getElementsByTagName("locatore").item(0).getTextContent();
		JFrame f = new JFrame("JChatHqb");
		f.add(new JLabel("Stand-in per JChatHqb (chat KST): " + call + " - " + loc, JLabel.CENTER));
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(450, 120);
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}
}
