/*
 * Copies a JDBC Blob's full contents into a byte array, and writes a byte array into a Blob from
 * its first position. Both directions move data in 1024-byte chunks through stream loops.
 */
package cfc.server.db;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class BLOBUtilities{


	private BLOBUtilities(){
	}


	public static byte[] read(Blob blob) throws SQLException, IOException{
		// A null blob yields null rather than an empty array.
		if(blob==null){
			return null;
		}
		InputStream is = blob.getBinaryStream();

		int chunkSize = 1024;
		byte buffer[] = new byte[chunkSize];
		int len = -1;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream os = new BufferedOutputStream(baos);

		while((len = is.read(buffer)) != -1){
			os.write(buffer, 0, len);
		}
		is.close();

		// The flush pushes any bytes still held by the BufferedOutputStream into baos; without it,
		// toByteArray could miss the tail of the data.
		os.flush();

		byte[] result = baos.toByteArray();
		os.close();

		return result;
	}


	public static void write(Blob blob, byte[] data) throws SQLException, IOException{
		// JDBC Blob positions start at 1, so writing begins at the first byte.
		OutputStream os = blob.setBinaryStream(1);

		int chunkSize = 1024;
		byte buffer[] = new byte[chunkSize];
		int len = -1;

		BufferedInputStream is = new BufferedInputStream(new ByteArrayInputStream(data));
		while((len = is.read(buffer)) != -1){
			os.write(buffer, 0, len);
		}

		// A null data array fails before any write.
		os.flush();
		os.close();
		is.close();
	}


}
