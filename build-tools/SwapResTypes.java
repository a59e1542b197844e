// Exchanges the resource type ids 0x01 and 0x04 of package 0x7f in an apk made by Debian's aapt v1
// (BUILD-FACTS.md §2): aapt v1 insists that attr is type 0x01, while the checked-in R.java numbers
// anim as 0x7f01 and attr as 0x7f04. aapt is given the ids with the two exchanged; this puts them
// where R.java has them: in resources.arsc (type chunk ids, the type-name pool, every reference or
// attribute value, style parents and bag keys) and in every compiled XML file (resource map,
// attribute values, CDATA values).
// Usage: java SwapResTypes.java <in.ap_> <out.ap_>
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class SwapResTypes {

    static int swap(int id) {
        int top = id >>> 16;
        if (top == 0x7f01) return (0x7f04 << 16) | (id & 0xffff);
        if (top == 0x7f04) return (0x7f01 << 16) | (id & 0xffff);
        return id;
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        // reference, attribute, dynamic reference, dynamic attribute
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            b.putInt(pos + 4, swap(b.getInt(pos + 4)));
        }
    }

    static void arsc(ByteBuffer b) {
        int tableHeader = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        for (int pos = tableHeader; pos < end; pos += b.getInt(pos + 4)) {
            if ((b.getShort(pos) & 0xffff) == 0x0200) pkg(b, pos);
        }
    }

    static void pkg(ByteBuffer b, int start) {
        if (b.getInt(start + 8) != 0x7f) return;
        int header = b.getShort(start + 2) & 0xffff;
        int size = b.getInt(start + 4);
        int typeStrings = b.getInt(start + 8 + 4 + 256);
        // the type-name pool: the names of types 1 and 4 change places
        int pool = start + typeStrings;
        int poolHeader = b.getShort(pool + 2) & 0xffff;
        int count = b.getInt(pool + 8);
        if (!"attr".equals(poolString(b, pool, 0)) || !"anim".equals(poolString(b, pool, 3))) {
            throw new IllegalStateException("types 0x01/0x04 are " + poolString(b, pool, 0) + "/" + poolString(b, pool, 3) + ", not attr/anim");
        }
        {
            int o1 = pool + poolHeader, o4 = pool + poolHeader + 3 * 4;
            int t = b.getInt(o1);
            b.putInt(o1, b.getInt(o4));
            b.putInt(o4, t);
        }
        for (int pos = start + header; pos < start + size; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1) b.put(pos + 8, (byte) 4);
                else if (id == 4) b.put(pos + 8, (byte) 1);
            }
            if (type == 0x0201) typeChunk(b, pos);
        }
    }

    /** String i of a pool (aapt writes type names as UTF-16, or as UTF-8 with the flag 0x100). */
    static String poolString(ByteBuffer b, int pool, int i) {
        if (i >= b.getInt(pool + 8)) return null;
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int p = pool + b.getInt(pool + 20) + b.getInt(pool + (b.getShort(pool + 2) & 0xffff) + 4 * i);
        StringBuilder sb = new StringBuilder();
        if (utf8) {
            p += (b.get(p) & 0x80) != 0 ? 2 : 1;   // length in chars
            int n = b.get(p) & 0xff;
            if ((n & 0x80) != 0) { n = ((n & 0x7f) << 8) | (b.get(p + 1) & 0xff); p++; }
            for (int k = 0; k < n; k++) sb.append((char) b.get(p + 1 + k));
        } else {
            int n = b.getShort(p) & 0xffff;
            for (int k = 0; k < n; k++) sb.append(b.getChar(p + 2 + 2 * k));
        }
        return sb.toString();
    }

    static void typeChunk(ByteBuffer b, int pos) {
        int header = b.getShort(pos + 2) & 0xffff;
        int entryCount = b.getInt(pos + 12);
        int entriesStart = b.getInt(pos + 16);
        for (int i = 0; i < entryCount; i++) {
            int offset = b.getInt(pos + header + 4 * i);
            if (offset == -1) continue;
            int e = pos + entriesStart + offset;
            int entrySize = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 0x0001) != 0) {
                b.putInt(e + 8, swap(b.getInt(e + 8)));       // parent
                int n = b.getInt(e + 12);
                for (int m = 0, map = e + entrySize; m < n; m++, map += 12) {
                    b.putInt(map, swap(b.getInt(map)));       // key
                    value(b, map + 4);
                }
            } else {
                value(b, e + entrySize);
            }
        }
    }

    static void xml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            if (type == 0x0180) {
                for (int p = pos + 8; p < pos + b.getInt(pos + 4); p += 4) b.putInt(p, swap(b.getInt(p)));
            } else if (type == 0x0102) {
                int ext = pos + (b.getShort(pos + 2) & 0xffff);
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int a = 0; a < attrCount; a++) value(b, ext + attrStart + a * attrSize + 12);
            } else if (type == 0x0104) {
                value(b, pos + (b.getShort(pos + 2) & 0xffff) + 4);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) arsc(b);
                else if (entry.getName().endsWith(".xml") && data.length > 8 && (b.getShort(0) & 0xffff) == 0x0003) xml(b);
                ZipEntry copy = new ZipEntry(entry.getName());
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
