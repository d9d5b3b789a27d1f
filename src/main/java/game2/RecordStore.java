/*
 * Treats a named phone record store as a single saved record. openForRead loads the first record's
 * bytes into a data stream, openForWrite gathers written data in memory, and close writes that
 * buffer over the first record, or adds it when the store is empty. Each open needs a matching
 * close, which also closes the phone's store.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;

/**
 * One record in a named record store of the phone: read it whole, or write it anew on close.
 */
public final class RecordStore {
    private javax.microedition.rms.RecordStore store;
    private DataInputStream input;
    private ByteArrayOutputStream bytes;
    private DataOutputStream output;

    /**
     * Returns null when there is no such store.
     */
    public static RecordStore openForRead(String name) {
        try {
            RecordStore rs = new RecordStore();
            rs.store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
            // A store with no records reads as an empty stream.
            byte[] data = new byte[0];
            RecordEnumeration records = rs.store.enumerateRecords(null, null, false);
            if (records.hasNextElement()) {
                data = records.nextRecord();
            }
            records.destroy();
            rs.input = new DataInputStream(new ByteArrayInputStream(data));
            return rs;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the store cannot be made; what is written is stored by close.
     */
    public static RecordStore openForWrite(String name) {
        try {
            RecordStore rs = new RecordStore();
            rs.store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            rs.bytes = new ByteArrayOutputStream();
            rs.output = new DataOutputStream(rs.bytes);
            return rs;
        } catch (Exception e) {
            return null;
        }
    }

    public DataInputStream getInput() {
        return input;
    }

    public DataOutputStream getOutput() {
        return output;
    }

    public void close() {
        try {
            // Only a writer has output; a reader just closes the store.
            if (output != null) {
                output.flush();
                byte[] data = bytes.toByteArray();
                RecordEnumeration records = store.enumerateRecords(null, null, false);
                if (records.hasNextElement()) {
                    // Overwriting the first record enumerated keeps later saves in that one record
                    // instead of adding more.
                    store.setRecord(records.nextRecordId(), data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
                records.destroy();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A failed save is only printed, and the caller is not told.
            System.out.println("RecordStore.close: " + e);
        }
    }
}
