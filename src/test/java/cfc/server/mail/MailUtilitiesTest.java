/*
 * Runs MailUtilities against a local GreenMail server, started fresh for each test with a plain
 * SMTP and an SMTPS listener and one account. The tests check that a plain text message is
 * delivered once per recipient. They check that an authenticated SMTPS HTML message carries its
 * attachments as further MIME parts, in order. They check that a wrong password raises
 * AuthenticationFailedException and delivers nothing.
 */
package cfc.server.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Security;
import java.util.Arrays;
import java.util.Vector;

import javax.mail.AuthenticationFailedException;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

@SuppressWarnings("deprecation")
public class MailUtilitiesTest {

	private static final String HOST = "127.0.0.1";
	private static final String[] RECIPIENTS = {"ann@example.org", "bob@example.org"};

	private GreenMail greenMail;

	@BeforeClass
	public static void trustGreenMail() {
		// GreenMail's certificate is self-signed
		Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
	}

	@Before
	public void start() {
		// The SMTP listener serves the unauthenticated and wrong-password tests, and SMTPS serves
		// the login test.
		greenMail = new GreenMail(new ServerSetup[] {ServerSetupTest.SMTP, ServerSetupTest.SMTPS});
		greenMail.start();
		// The arguments are the mail address, the login and the password; "sender" and "secret"
		// are what the SMTPS test logs in with.
		greenMail.setUser("sender@example.org", "sender", "secret");
	}

	@After
	public void stop() {
		// Stopping after each test discards its received messages, so the counts in the next test
		// start from zero.
		greenMail.stop();
	}

	@Test
	public void sendsTextOverSmtpToEachRecipient() throws Exception {
		// false goes with the plain SMTP port, as true goes with the SMTPS port below; the null
		// user and password mean no login.
		MailUtilities.sendMessageText(HOST, ServerSetupTest.SMTP.getPort(), false, null, null, "sender@example.org", RECIPIENTS, "Hello", "Plain body");
		MimeMessage[] received = greenMail.getReceivedMessages();
		// one delivery for each recipient
		assertEquals(2, received.length);
		for(MimeMessage m : received) {
			assertEquals("Hello", m.getSubject());
			assertArrayEquals(new String[] {"sender@example.org"}, m.getHeader("From"));
			// trim drops any line break the transport appends to the body text.
			assertEquals("Plain body", ((String)m.getContent()).trim());
			assertTrue(m.getContentType().startsWith("text/plain"));
		}
	}

	@Test
	public void sendsHtmlWithAttachmentsOverSmtpsWithLogin() throws Exception {
		byte[] csv = "a,b".getBytes("US-ASCII");
		byte[] bin = {0, 1, 2, (byte)255};
		Vector<MailAttachment> attachments = new Vector<MailAttachment>(Arrays.asList(
				new MailAttachment(csv, "text/csv", "data.csv"),
				new MailAttachment(bin, "application/octet-stream", "data.bin")));
		MailUtilities.sendMessageHTML(HOST, ServerSetupTest.SMTPS.getPort(), true, "sender", "secret", "sender@example.org", new String[] {RECIPIENTS[0]}, "Report", "<b>Report</b>", attachments);
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertTrue(received[0].getContentType().startsWith("multipart/mixed"));
		MimeMultipart mp = (MimeMultipart)received[0].getContent();
		// 3 = the HTML body part plus one part for each of the two attachments.
		assertEquals(3, mp.getCount());
		assertTrue(mp.getBodyPart(0).getContentType().startsWith("text/html"));
		assertEquals("<b>Report</b>", mp.getBodyPart(0).getContent());
		for(int i=0; i<attachments.size(); i++) {
			// Attachment i is expected at part i + 1, after the HTML body at part 0, so the order
			// of the Vector must be kept.
			BodyPart part = mp.getBodyPart(i + 1);
			assertEquals(attachments.get(i).getFilename(), part.getFileName());
			assertTrue(part.getContentType().startsWith(attachments.get(i).getContentType()));
			// getInputStream yields the decoded content, so the bytes, including 255, match
			// whatever transfer encoding was used.
			assertArrayEquals(attachments.get(i).getData(), part.getInputStream().readAllBytes());
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			// Credentials given on the plain SMTP port make the sender log in, and GreenMail
			// refuses the wrong password.
			MailUtilities.sendMessageText(HOST, ServerSetupTest.SMTP.getPort(), false, "sender", "wrong", "sender@example.org", RECIPIENTS, "Hello", "Plain body");
			fail();
		}
		catch(AuthenticationFailedException e) {
			// Zero received messages shows the failure stops the send before any recipient gets
			// it.
			assertEquals(0, greenMail.getReceivedMessages().length);
		}
	}

}
