// Stand-in for the native PDF library com.talderix.pdfium.PdfiumSDK, which no registry serves.
// It reads the document itself: the page tree, each page's MediaBox and its content streams
// (plain or FlateDecode), and the text shown by Tj/TJ/'/" between BT and ET, placed by Td/TD/Tm/T*/TL
// with a fixed average glyph width. Page count, page sizes, page text with character boxes
// (for search) and a plain white page with its text drawn on a bitmap: no real PDF renderer.
package com.talderix.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PdfiumSDK {
    /** Average glyph width as a share of the font size (Helvetica is close to half). */
    private static final float GLYPH_WIDTH = 0.5f;

    public int densityDpi = 160;
    public ParcelFileDescriptor fileDescriptor;
    public PdfRenderer pdfRenderer;
    public long documentPointer = -1L;
    public final Map<Integer, Long> pagePointers = new HashMap<>();
    public final Map<Integer, Long> textPagePointers = new HashMap<>();

    private final List<Page> pages = new ArrayList<>();
    private final Map<Long, Page> handles = new HashMap<>();
    private long nextHandle = 1L;

    /** One page: its size in points, its text and one box (left, top, right, bottom in points) per char. */
    private static final class Page {
        float width = 612f, height = 792f;
        final StringBuilder text = new StringBuilder();
        final List<float[]> boxes = new ArrayList<>();
        final List<float[]> lines = new ArrayList<>();      // x, y, size of each shown string
        final List<String> lineTexts = new ArrayList<>();
    }

    public int getDpi() { return densityDpi; }
    public long getDocumentPtr() { return documentPointer; }
    public PdfRenderer getRenderer() { return pdfRenderer; }
    public Map<Integer, Long> getPageMap() { return pagePointers; }
    public Map<Integer, Long> getTextPageMap() { return textPagePointers; }

    public static boolean isValidPointer(Long pointer) {
        return pointer != null && pointer != -1L && pointer != 0L;
    }

    /** Reads the whole document from the descriptor (its position is put back to the start). */
    public void openDocument(ParcelFileDescriptor descriptor) throws IOException {
        fileDescriptor = descriptor;
        FileInputStream in = new FileInputStream(descriptor.getFileDescriptor());
        FileChannel channel = in.getChannel();
        channel.position(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        channel.position(0);
        byte[] data = out.toByteArray();
        if (data.length < 5 || !new String(data, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        pages.clear();
        // Encrypted documents are not decrypted in this stub, so their content streams parse as
        // noise and give no usable text. PDFium decrypts them.
        parse(data);
        documentPointer = nextHandle++;
    }

    public int nativeGetPageCount(long document) {
        return document == documentPointer ? pages.size() : 0;
    }

    public long nativeLoadPage(long document, int index) {
        if (document != documentPointer || index < 0 || index >= pages.size()) return -1L;
        Long known = pagePointers.get(index);
        if (known != null && handles.containsKey(known)) return known;
        long handle = nextHandle++;
        handles.put(handle, pages.get(index));
        return handle;
    }

    /** Makes sure the page and its text page are loaded and remembered. */
    public void preparePage(int index) {
        if (!isValidPointer(pagePointers.get(index))) pagePointers.put(index, nativeLoadPage(documentPointer, index));
        if (!isValidPointer(textPagePointers.get(index))) loadTextPage(index);
    }

    public Long loadTextPage(int index) {
        long handle = nativeLoadPage(documentPointer, index);
        if (handle == -1L) return null;
        long text = nextHandle++;
        handles.put(text, handles.get(handle));
        textPagePointers.put(index, text);
        return text;
    }

    public int nativeGetPageWidthPoint(long page) { Page p = handles.get(page); return p == null ? 0 : Math.round(p.width); }
    public int nativeGetPageHeightPoint(long page) { Page p = handles.get(page); return p == null ? 0 : Math.round(p.height); }
    public int nativeGetPageWidthPixel(long page, int dpi) { return Math.round(nativeGetPageWidthPoint(page) * dpi / 72f); }
    public int nativeGetPageHeightPixel(long page, int dpi) { return Math.round(nativeGetPageHeightPoint(page) * dpi / 72f); }

    public int nativeTextCountChars(long textPage) {
        Page p = handles.get(textPage);
        return p == null ? -1 : p.text.length();
    }

    /** Like FPDFText_GetText: writes count UTF-16 units from start and a 0, returns units written with the 0. */
    public int nativeTextGetText(long textPage, int start, int count, short[] result) {
        Page p = handles.get(textPage);
        if (p == null || start < 0 || start > p.text.length()) return 0;
        int end = Math.min(p.text.length(), Math.min(start + count, start + result.length - 1));
        int i = 0;
        for (int c = start; c < end; c++) result[i++] = (short) p.text.charAt(c);
        result[i++] = 0;
        return i;
    }

    /** Box of one char in page points: left, top, right, bottom (top above bottom, as in PDF space). */
    public float[] nativeTextGetCharBox(long textPage, int index) {
        Page p = handles.get(textPage);
        if (p == null || index < 0 || index >= p.boxes.size()) return null;
        return p.boxes.get(index).clone();
    }

    public void nativeClosePage(long page) { handles.remove(page); }
    public void nativeCloseTextPage(long textPage) { handles.remove(textPage); }

    public void nativeCloseDocument(long document) {
        if (document != documentPointer) return;
        handles.clear();
        pages.clear();
        pagePointers.clear();
        textPagePointers.clear();
        documentPointer = -1L;
    }

    /** Draws the page as a plain white page with its text, scaled to the bitmap. */
    public void renderPage(Bitmap bitmap, int index) {
        if (index < 0 || index >= pages.size()) return;
        Page p = pages.get(index);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        float sx = bitmap.getWidth() / p.width, sy = bitmap.getHeight() / p.height;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < p.lines.size(); i++) {
            float[] l = p.lines.get(i);
            paint.setTextSize(l[2] * sy);
            canvas.drawText(p.lineTexts.get(i), l[0] * sx, (p.height - l[1]) * sy, paint);
        }
    }

    // ---------------------------------------------------------------- parsing

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");

    /**
     * Objects are found only by scanning the raw bytes for "n g obj", without the cross-reference
     * table. Objects packed inside /ObjStm object streams are never seen, so a file whose catalog
     * or page tree sits in one gives zero pages in this stub. PDFium reads object streams and
     * finds those pages.
     */
    private void parse(byte[] data) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        Map<Integer, String> objects = new HashMap<>();
        Map<Integer, byte[]> streams = new HashMap<>();
        Matcher m = OBJECT.matcher(all);
        while (m.find()) {
            int end = all.indexOf("endobj", m.end());
            if (end < 0) break;
            String body = all.substring(m.end(), end);
            int num = Integer.parseInt(m.group(1));
            int s = body.indexOf("stream");
            if (s >= 0 && body.lastIndexOf("endstream") > s) {
                int from = s + "stream".length();
                if (body.startsWith("\r\n", from)) from += 2; else if (body.startsWith("\n", from)) from++;
                int to = body.lastIndexOf("endstream");
                String dict = body.substring(0, s);
                Matcher len = Pattern.compile("/Length\\s+(\\d+)(\\s+\\d+\\s+R)?").matcher(dict);
                if (len.find() && len.group(2) == null) to = Math.min(to, from + Integer.parseInt(len.group(1)));
                byte[] raw = body.substring(from, to).getBytes(StandardCharsets.ISO_8859_1);
                streams.put(num, dict.contains("/FlateDecode") ? inflate(raw) : raw);
                body = dict;
            }
            objects.put(num, body);
            m.region(end, all.length());
        }
        Integer root = null;
        for (Map.Entry<Integer, String> e : objects.entrySet()) {
            if (e.getValue().matches("(?s).*/Type\\s*/Catalog\\b.*")) root = e.getKey();
        }
        Integer pagesRoot = root == null ? null : ref(objects.get(root), "/Pages");
        if (pagesRoot != null) collectPages(objects, streams, pagesRoot, null, 0);
    }

    private void collectPages(Map<Integer, String> objects, Map<Integer, byte[]> streams, int num, float[] box, int depth) {
        String dict = objects.get(num);
        if (dict == null || depth > 32) return;
        float[] own = mediaBox(dict);
        if (own != null) box = own;
        if (dict.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            int k = dict.indexOf("/Kids");
            if (k < 0) return;
            String kids = dict.substring(dict.indexOf('[', k) + 1, dict.indexOf(']', k));
            Matcher r = REF.matcher(kids);
            while (r.find()) collectPages(objects, streams, Integer.parseInt(r.group(1)), box, depth + 1);
            return;
        }
        Page page = new Page();
        // The page size comes from /MediaBox alone. PDFium takes /CropBox when there is one and
        // swaps width and height for a /Rotate of 90 or 270; this stub reads neither key.
        if (box != null) { page.width = box[2] - box[0]; page.height = box[3] - box[1]; }
        int c = dict.indexOf("/Contents");
        if (c >= 0) {
            String rest = dict.substring(c + "/Contents".length()).trim();
            String refs = rest.startsWith("[") ? rest.substring(1, rest.indexOf(']')) : rest;
            Matcher r = REF.matcher(refs);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            while (r.find()) {
                byte[] s = streams.get(Integer.parseInt(r.group(1)));
                if (s != null) { content.write(s, 0, s.length); content.write('\n'); }
                if (!rest.startsWith("[")) break;
            }
            readText(page, new String(content.toByteArray(), StandardCharsets.ISO_8859_1));
        }
        pages.add(page);
    }

    private static Integer ref(String dict, String key) {
        if (dict == null) return null;
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }

    private static float[] mediaBox(String dict) {
        Matcher m = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]").matcher(dict);
        if (!m.find()) return null;
        String[] v = m.group(1).trim().split("\\s+");
        if (v.length != 4) return null;
        float[] box = new float[4];
        for (int i = 0; i < 4; i++) box[i] = Float.parseFloat(v[i]);
        return box;
    }

    private static byte[] inflate(byte[] raw) {
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            return new byte[0];
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** Runs the text operators of a content stream, appending each shown string to the page text. */
    private static void readText(Page page, String content) {
        List<Object> operands = new ArrayList<>();
        float size = 12f, leading = 0f;
        float lineX = 0f, lineY = 0f, x = 0f;
        int i = 0, n = content.length();
        while (i < n) {
            char ch = content.charAt(i);
            if (Character.isWhitespace(ch)) { i++; continue; }
            if (ch == '%') { while (i < n && content.charAt(i) != '\n') i++; continue; }
            if (ch == '(') {
                StringBuilder s = new StringBuilder();
                i = literal(content, i, s);
                operands.add(s.toString());
                continue;
            }
            if (ch == '<' && i + 1 < n && content.charAt(i + 1) != '<') {
                int end = content.indexOf('>', i);
                if (end < 0) break;
                operands.add(hex(content.substring(i + 1, end)));
                i = end + 1;
                continue;
            }
            if (ch == '[') {
                List<Object> array = new ArrayList<>();
                i++;
                while (i < n && content.charAt(i) != ']') {
                    char c = content.charAt(i);
                    if (c == '(') { StringBuilder s = new StringBuilder(); i = literal(content, i, s); array.add(s.toString()); }
                    else if (c == '<') { int end = content.indexOf('>', i); array.add(hex(content.substring(i + 1, end))); i = end + 1; }
                    else if (Character.isWhitespace(c)) i++;
                    else { int st = i; while (i < n && "()<>[] \t\r\n".indexOf(content.charAt(i)) < 0) i++; array.add(number(content.substring(st, i))); }
                }
                i++;
                operands.add(array);
                continue;
            }
            int st = i;
            while (i < n && "()<>[]/ \t\r\n%".indexOf(content.charAt(i)) < 0 || (i == st && content.charAt(i) == '/')) i++;
            if (i == st) { i++; continue; }
            String token = content.substring(st, i);
            if (token.startsWith("/") || Character.isDigit(token.charAt(0)) || token.charAt(0) == '-' || token.charAt(0) == '.' || token.charAt(0) == '+') {
                operands.add(token.startsWith("/") ? token : number(token));
                continue;
            }
            switch (token) {
                case "BT": lineX = lineY = x = 0f; break;
                case "Tf": size = num(operands, operands.size() - 1, size); break;
                case "TL": leading = num(operands, operands.size() - 1, leading); break;
                case "Td": case "TD":
                    lineX += num(operands, operands.size() - 2, 0f);
                    lineY += num(operands, operands.size() - 1, 0f);
                    if (token.equals("TD")) leading = -num(operands, operands.size() - 1, 0f);
                    x = lineX;
                    break;
                case "Tm":
                    // Only the translation part of the text matrix is kept. Its scaling and
                    // rotation, and the transformation set by cm, are ignored, so such text gets
                    // boxes and drawn positions that differ from PDFium's.
                    lineX = num(operands, operands.size() - 2, 0f);
                    lineY = num(operands, operands.size() - 1, 0f);
                    x = lineX;
                    break;
                case "T*": lineY -= leading; x = lineX; break;
                case "'": case "\"":
                    lineY -= leading; x = lineX;
                    // fall through: show the string on the new line
                case "Tj": case "TJ": {
                    StringBuilder shown = new StringBuilder();
                    Object last = operands.isEmpty() ? null : operands.get(operands.size() - 1);
                    // Each shown byte becomes one char, read as ISO-8859-1. PDFium maps bytes
                    // through the font's encoding and ToUnicode map, so text in fonts with custom
                    // or two-byte encodings reads differently here.
                    if (last instanceof String && !((String) last).startsWith("/")) shown.append(last);
                    else if (last instanceof List) for (Object o : (List<?>) last) if (o instanceof String) shown.append(o);
                    if (shown.length() > 0) {
                        if (page.text.length() > 0) {
                            // Every shown string after the first is set off by one '\n' with a
                            // zero-width box, even when it continues the same line. PDFium's text
                            // page marks only real line changes, with a generated "\r\n".
                            page.text.append('\n');
                            page.boxes.add(new float[]{x, lineY + size, x, lineY});
                        }
                        page.lines.add(new float[]{x, lineY, size});
                        page.lineTexts.add(shown.toString());
                        for (int k = 0; k < shown.length(); k++) {
                            float w = size * GLYPH_WIDTH;
                            page.text.append(shown.charAt(k));
                            page.boxes.add(new float[]{x, lineY + size, x + w, lineY});
                            x += w;
                        }
                    }
                    break;
                }
                default: break;
            }
            operands.clear();
        }
    }

    private static int literal(String s, int start, StringBuilder out) {
        int depth = 0, i = start;
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == '\\' && i < s.length()) {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case '\n': break;
                    default:
                        if (e >= '0' && e <= '7') {
                            int v = e - '0', k = 1;
                            while (k < 3 && i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '7') { v = v * 8 + (s.charAt(i++) - '0'); k++; }
                            out.append((char) v);
                        } else out.append(e);
                }
            } else if (c == '(') {
                if (depth++ > 0) out.append(c);
            } else if (c == ')') {
                if (--depth == 0) return i;
                out.append(c);
            } else out.append(c);
        }
        return i;
    }

    private static String hex(String digits) {
        String h = digits.replaceAll("\\s", "");
        if (h.length() % 2 == 1) h += "0";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i + 1 < h.length(); i += 2) out.append((char) Integer.parseInt(h.substring(i, i + 2), 16));
        return out.toString();
    }

    private static Object number(String token) {
        try { return Float.parseFloat(token); } catch (NumberFormatException e) { return token; }
    }

    private static float num(List<Object> operands, int index, float fallback) {
        if (index < 0 || index >= operands.size() || !(operands.get(index) instanceof Float)) return fallback;
        return (Float) operands.get(index);
    }
}
