package jallavan;

import static org.mockito.Mockito.mockStatic;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.MockedStatic;

/** Base of the tests on the test thread: msgBox is mocked, and any box the code shows fails the test. */
abstract class SenzaMsgBox {

	private MockedStatic<msgBox> box;

	@BeforeEach
	void mockMsgBox() {
		box = mockStatic(msgBox.class);
	}

	@AfterEach
	void nessunMsgBox() {
		try {
			box.verifyNoInteractions();
		} finally {
			box.close();
		}
	}
}
