import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The record store that holds the one score record.
 */
public class f {

    private static final String a = "Diamond";

    /** The stored record, or null when none is stored or the store can't be read. */
    public String a() {
        try {
            RecordStore rs = RecordStore.openRecordStore(a, true);
            try {
                if (rs.getNumRecords() > 0) {
                    return new String(rs.getRecord(1), "UTF-8");
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Stores s as the one record: added the first time, replaced after. */
    public void a(String s) throws RecordStoreException {
        byte[] data;
        try {
            data = s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RecordStoreException(e.getMessage());
        }
        RecordStore rs = RecordStore.openRecordStore(a, true);
        try {
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } finally {
            rs.closeRecordStore();
        }
    }
}
