/*
 * Holds one mail attachment's bytes, content type and file name, set once in the constructor and
 * read through getters, since it has no setters.
 */
package cfc.server.mail;

/**
 * an attachment of a mail: its bytes, content type and file name<br>
 */
public class MailAttachment {

	private byte[] data = null;
	private String contentType = null;
	private String filename = null;

	/**
	 * The array is stored as given, so later changes the caller makes to it show through getData.
	 */
	public MailAttachment(byte[] data, String contentType, String filename) {
		this.data = data;
		this.contentType = contentType;
		this.filename = filename;
	}

	public byte[] getData() {
		return data;
	}

	public String getContentType() {
		return contentType;
	}

	public String getFilename() {
		return filename;
	}

}
