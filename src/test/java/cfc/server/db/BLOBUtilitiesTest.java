/*
 * Round-trips 3000 bytes through BLOBUtilities.write and read on an empty MariaDB driver Blob,
 * then checks that reading a null Blob gives null.
 */
package cfc.server.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.sql.Blob;

import org.junit.Test;
import org.mariadb.jdbc.MariaDbBlob;

public class BLOBUtilitiesTest {

	@Test
	public void writesThenReadsTheSameBytes() throws Exception {
		byte[] data = new byte[3000];
		for(int i=0; i<data.length; i++) {
			// The cast wraps, so i = 128 stores -128 and the data cycles through all 256 byte
			// values about 11.7 times.
			data[i] = (byte)i;
		}
		Blob blob = new MariaDbBlob();
		BLOBUtilities.write(blob, data);
		assertArrayEquals(data, BLOBUtilities.read(blob));
		assertNull(BLOBUtilities.read(null));
	}

}
