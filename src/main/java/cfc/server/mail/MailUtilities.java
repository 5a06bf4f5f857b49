/*
 * Sends plain-text or HTML email over SMTP or SMTPS through JavaMail, with optional attachments.
 * The public methods only choose a MIME type and attachment list and pass everything on to
 * sendMessage. sendMessage builds a session, opens a transport to the server, builds the message
 * with getMimeMessage, and adds a multipart body when attachments exist. It then sends the message
 * and closes the transport in a finally block.
 */
package cfc.server.mail;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 
 * @deprecated
 */
@Deprecated public class MailUtilities{

	private MailUtilities(){
	}

	private static Session getSession(boolean useSSL, final String smtpUsername, final String smtpPassword){
		// The auth property key follows the protocol: mail.smtps.auth when SSL is used,
		// mail.smtp.auth otherwise, so it applies to the transport chosen in sendMessage.
		String keyAuth = "mail.smtp.auth";
		if(useSSL){
			keyAuth = "mail.smtps.auth";
		}

		final Properties properties = new Properties();
		Session session = null;

		// A null or empty username or password yields a session with no auth flag and no
		// Authenticator.
		if(smtpUsername==null || smtpUsername.equals("") || smtpPassword==null || smtpPassword.equals("")){
			session = Session.getInstance(properties);
		}
		else{
			properties.put(keyAuth, "true");

			// The authenticator returns the given credentials whenever the session asks for them.
			Authenticator auth = new Authenticator(){
				@Override
                protected PasswordAuthentication getPasswordAuthentication(){
					return new PasswordAuthentication(smtpUsername, smtpPassword);
				}
			};

			session = Session.getInstance(properties, auth);
		}

		return session;
	}

	private static MimeMessage getMimeMessage(Session session, String sender, String[] recipients, String subject) throws MessagingException{
		MimeMessage mimeMessage = new MimeMessage(session);

		// Setting up the sender email
		InternetAddress senderAddress = new InternetAddress(sender);
		// The same address is set as both the Sender and the From header.
		mimeMessage.setSender(senderAddress);
		mimeMessage.setFrom(senderAddress);

		// Setting multiple email recipients
		int n = recipients.length;
		// Each recipient goes into the TO field; an empty array adds none, and a malformed address
		// throws AddressException.
		for(int i=0; i<n; i++){
			InternetAddress address = new InternetAddress(recipients[i]);
			mimeMessage.addRecipient(Message.RecipientType.TO, address);
		}

		// Subject
		mimeMessage.setSubject(subject);

		// Sent date
		mimeMessage.setSentDate(new Date());

		return mimeMessage;
	}

	private static void sendMessage(String smtpServer, Integer smtpPort, boolean useSSL, String smtpUsername, String smtpPassword, String sender, String[] recipients, String subject, String message, String mimeType, Vector<MailAttachment> attachments) throws MessagingException{
		Session session = getSession(useSSL, smtpUsername, smtpPassword);

		Transport t = null;
		if(useSSL){
			t = session.getTransport("smtps");
		}
		else{
			t = session.getTransport("smtp");
		}

		try{
			// With a null port the transport falls back to its default port; otherwise the given
			// port is used.
			if(smtpPort==null){
				t.connect(smtpServer, smtpUsername, smtpPassword);
			}
			else{
				t.connect(smtpServer, smtpPort.intValue(), smtpUsername, smtpPassword);
			}

			MimeMessage mimeMessage = getMimeMessage(session, sender, recipients, subject);

			// A null or empty vector makes the text the whole message body. Otherwise the text
			// becomes the first body part and each attachment follows in vector order.
			if(attachments==null||attachments.size()==0){
				//SIMPLE MESSAGE - ONLY TEXT
				mimeMessage.setContent(message, mimeType);
			}
			else{
				//MESSAGE WITH ATTACHMENTS
				MimeMultipart mp = new MimeMultipart();

				MimeBodyPart mbpMessage = new MimeBodyPart();
				mbpMessage.setContent(message, mimeType);
				mp.addBodyPart(mbpMessage);

				int n = attachments.size();
				for(int i=0; i<n; i++){
					MimeBodyPart mbpAttach = new MimeBodyPart();
					MailAttachment attach = attachments.elementAt(i);
					// Each attachment's data and content type feed a DataHandler, and its filename
					// names the part.
					DataHandler dh = new DataHandler(attach.getData(), attach.getContentType());
					mbpAttach.setDataHandler(dh);
					mbpAttach.setFileName(attach.getFilename());
					mp.addBodyPart(mbpAttach);
				}

				mimeMessage.setContent(mp);
			}

			// saveChanges updates the headers to match the content before sending.
			mimeMessage.saveChanges();

			// The message goes to every address set on it by getMimeMessage.
			t.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
		}
		finally{
			// The transport is closed even when connecting, building or sending fails.
			t.close();
		}
	}

	public static void sendMessageText(String smtpServer, Integer smtpPort, boolean useSSL, String smtpUsername, String smtpPassword, String sender, String[] recipients, String subject, String message) throws MessagingException{
		sendMessage(smtpServer, smtpPort, useSSL, smtpUsername, smtpPassword, sender, recipients, subject, message, "text/plain", null);
	}

	public static void sendMessageHTML(String smtpServer, Integer smtpPort, boolean useSSL, String smtpUsername, String smtpPassword, String sender, String[] recipients, String subject, String message) throws MessagingException{
		sendMessage(smtpServer, smtpPort, useSSL, smtpUsername, smtpPassword, sender, recipients, subject, message, "text/html", null);
	}

	/**
	 * Works like sendMessageText, but adds the given attachments as extra parts.
	 */
	public static void sendMessageTextWithAttachaments(String smtpServer, Integer smtpPort, boolean useSSL, String smtpUsername, String smtpPassword, String sender, String[] recipients, String subject, String message, Vector<MailAttachment> attachments) throws MessagingException{
		sendMessage(smtpServer, smtpPort, useSSL, smtpUsername, smtpPassword, sender, recipients, subject, message, "text/plain", attachments);
	}

	public static void sendMessageHTML(String smtpServer, Integer smtpPort, boolean useSSL, String smtpUsername, String smtpPassword, String sender, String[] recipients, String subject, String message, Vector<MailAttachment> attachments) throws MessagingException{
		sendMessage(smtpServer, smtpPort, useSSL, smtpUsername, smtpPassword, sender, recipients, subject, message, "text/html", attachments);
	}

}
