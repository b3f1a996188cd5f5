/*
 * Stands in for PdfDocument under Robolectric. startPage creates an ARGB_8888 bitmap sized to the
 * page info, keeps it, and returns a Page whose Canvas draws into it. finishPage only records the
 * page info that getPages returns. writeTo serialises every bitmap ever started, whether finished
 * or not, as a PDF 1.4 file: catalog, page tree, then three objects per page, followed by the
 * cross-reference table and trailer.
 */
package review;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric has no native PdfDocument: this shadow draws each page on a bitmap canvas and writes
 * the pages as a PDF of one image each.
 */
@Implements(PdfDocument.class)
public class ShadowImagePdfDocument {
    private final List<Bitmap> pages = new ArrayList<>();
    private final List<PdfDocument.PageInfo> finished = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        finished.add(page.getInfo());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return finished;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Object numbers follow the call order of write: catalog 1, page tree 2, and for page i
        // the page at 3+3i, its content at 4+3i and its image at 5+3i; with two pages the kids
        // read "3 0 R 6 0 R ".
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        write(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.US_ASCII), null);
        write(pdf, offsets, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(StandardCharsets.US_ASCII), null);
        for (int i = 0; i < pages.size(); i++) {
            Bitmap b = pages.get(i);
            int w = b.getWidth(), h = b.getHeight(), n = 3 + 3 * i;
            write(pdf, offsets, ("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (n + 2) + " 0 R >> >> /Contents " + (n + 1) + " 0 R >>").getBytes(StandardCharsets.US_ASCII), null);
            // The cm matrix stretches the unit-square image to w by h at the origin before Im0 is
            // painted; the null dictionary makes write open a bare "<<" for the Length entry.
            write(pdf, offsets, null, ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            int[] pixels = new int[w * h];
            // Stride w fills the array row by row, so pixel (x, y) sits at y*w+x.
            b.getPixels(pixels, 0, w, 0, 0, w, h);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                // Alpha is dropped and the red, green and blue bytes are written in that order, so
                // 0xFF102030 becomes 0x10 0x20 0x30, deflated to match /FlateDecode.
                for (int p : pixels) z.write(new byte[] {(byte) (p >> 16), (byte) (p >> 8), (byte) p});
            }
            // The dictionary is left open on purpose, since write appends " /Length ... >>" after
            // it.
            write(pdf, offsets, ("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode").getBytes(StandardCharsets.US_ASCII), rgb.toByteArray());
        }
        // startxref must give the byte offset of the "xref" keyword, which is the buffer size just
        // before the tail is appended.
        int xref = pdf.size();
        // Entry count is the objects plus entry 0, the head of the free list with generation
        // 65535.
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        // Each entry is exactly 20 bytes: a ten-digit offset, a five-digit generation, "n", and a
        // space-newline ending.
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
        out.write(pdf.toByteArray());
        out.flush();
    }

    /** One object: a dictionary, a stream with its dictionary, or a stream with a plain one. */
    private static void write(ByteArrayOutputStream pdf, List<Integer> offsets, byte[] dict, byte[] stream) throws IOException {
        // The header goes in lazily before the first object, so object 1 always starts at offset
        // 9.
        if (pdf.size() == 0) pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        offsets.add(pdf.size());
        // The object number is the number of offsets recorded so far, so callers must emit objects
        // in exactly the order the references in writeTo assume.
        pdf.write((offsets.size() + " 0 obj\n").getBytes(StandardCharsets.US_ASCII));
        if (stream == null) {
            pdf.write(dict);
        } else {
            // A null dictionary with a stream yields "<< /Length n >>", a stream with no other
            // keys.
            pdf.write(dict == null ? "<<".getBytes(StandardCharsets.US_ASCII) : dict);
            pdf.write((" /Length " + stream.length + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII));
            pdf.write(stream);
            pdf.write("\nendstream".getBytes(StandardCharsets.US_ASCII));
        }
        pdf.write("\nendobj\n".getBytes(StandardCharsets.US_ASCII));
    }
}
