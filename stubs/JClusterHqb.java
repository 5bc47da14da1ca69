// Stand-in for the maker's JClusterHqb program (not in this project): built into
// JClusterHqb.jar, it only opens a window saying what it stands in for.
import javax.swing.JFrame;
import javax.swing.JLabel;

public class JClusterHqb {
	public static void main(String[] args) {
		JFrame f = new JFrame("JClusterHqb");
		f.add(new JLabel("Stand-in per JClusterHqb (DX cluster)", JLabel.CENTER));
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(400, 120);
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}
}
