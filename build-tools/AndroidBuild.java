/*
 * Runs four incremental build steps in a fixed order from main: copying sources, unpacking AAR
 * classes, rebuilding resources with aapt, and writing the test properties that point at aapt's
 * output. Each step has its own skip test: sources by size and timestamp, AARs by per-scope stamp
 * files, and resources by a stamp key of folder timestamps. Static fields carry state between
 * steps. loadFramework fills frameworkPublic, and knownAndroid and fixValue read it. collectMacros
 * fills macros before any tree is rewritten. Rewriting values fills localAndroidAttrFormats, which
 * then goes into a generated values file.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
 * 1. copies src/main/java and stubs/java/ to target/src-main, less the globs of build-tools/excluded-sources.txt;
 * 2. puts each AAR's classes.jar and libs/*.jar (copied to target/aars by maven-dependency-plugin)
 *    into target/classes, test-scope ones into target/test-classes;
 * 3. rewrites the AARs' and the app's resources into a form that Debian's aapt v1 takes, runs aapt
 *    against framework-res.apk (R.java, R.txt, resources.ap_), and writes each AAR's R class from
 *    its R.txt with the merged ids;
 * 4. writes Robolectric's com/android/tools/test_config.properties.
 * Usage: java AndroidBuild.java ROOT_DIR TARGET_DIR
 */
public class AndroidBuild {
    /**
     * Passed to aapt as -I and also dumped by loadFramework, so the framework names accepted
     * during rewriting come from the same apk that aapt links against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static Path root, target;
    /**
     * Entries look like "attr/textColor"; until loadFramework runs the set is empty and every
     * android: reference counts as unknown.
     */
    static Set<String> frameworkPublic = new HashSet<>();
    /**
     * Macro name to trimmed body; a later definition with the same name replaces an earlier one,
     * so the app's macros, collected last, win over the AARs'.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Renamed framework attr to its format, or "" when it had none; the TreeMap keeps the
     * generated file's order stable between runs.
     */
    static Map<String, String> localAndroidAttrFormats = new TreeMap<>();
    /**
     * Counts rewritten files across all trees, including files split out of inline aapt:attr
     * elements, for the final log line.
     */
    static int rewritten;

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute and normalized so the relativize and startsWith checks in
        // later steps compare like with like.
        root = Paths.get(args[0]).toAbsolutePath().normalize();
        target = Paths.get(args[1]).toAbsolutePath().normalize();
        copySources();
        Map<String, Path> aars = extractAars();
        resources(aars);
        // Written after resources() because it names resources.ap_, which only the aapt run
        // produces.
        Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=com.talderix.gooutdoors\n");
    }

    // ---- 1. sources -------------------------------------------------------------------------
    static void copySources() throws IOException {
        List<PathMatcher> excluded = new ArrayList<>();
        Path list = root.resolve("build-tools/excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Strips a trailing comment, so "  foo/Bar.java  # note" becomes "foo/Bar.java";
                // lines left blank add no matcher.
                String glob = line.replaceAll("#.*", "").trim();
                if (!glob.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
            }
        }
        Path out = target.resolve("src-main");
        Set<Path> wanted = new HashSet<>();
        // Both roots copy into one tree, and stubs/java runs second, so a stubs file with the same
        // relative path replaces the main one unless both have equal size and time.
        for (Path srcRoot : List.of(root.resolve("src/main/java"), root.resolve("stubs/java"))) {
            if (!Files.isDirectory(srcRoot)) continue;
            boolean filter = true;   // the list also holds a stand-in that does not compile yet
            try (Stream<Path> files = Files.walk(srcRoot)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String name = f.getFileName().toString();
                    // Only .java and .kt files are copied; anything else is never added to wanted,
                    // so the cleanup below deletes it from the output tree.
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    Path rel = srcRoot.relativize(f);
                    if (filter && excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                    Path dest = out.resolve(rel);
                    // Added to wanted before the freshness check, so files skipped as unchanged
                    // survive the cleanup.
                    wanted.add(dest);
                    // Unchanged means equal size and modification time; COPY_ATTRIBUTES below
                    // copies the time, which is what lets this check match on the next run.
                    if (Files.exists(dest) && Files.size(dest) == Files.size(f)
                            && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))) continue;
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Deletes every output file not produced on this run, for example a removed source or one
        // newly excluded; empty directories stay.
        if (Files.isDirectory(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.contains(f)) Files.delete(f);
            }
        }
    }

    // ---- 2. AAR classes ---------------------------------------------------------------------
    static Map<String, Path> extractAars() throws IOException {
        // Sorted by AAR name, which fixes the order of the -S folders and of the generated R
        // classes between runs.
        Map<String, Path> resAars = new TreeMap<>();
        Path aarDir = target.resolve("aars");
        Path exploded = target.resolve("android/aars");
        // compile, runtime and provided all unpack into classes and test into test-classes; with
        // REPLACE_EXISTING, a later jar overwrites a class of the same path.
        for (String scope : List.of("compile", "runtime", "provided", "test")) {
            Path dir = aarDir.resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            try (Stream<Path> s = Files.list(dir)) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path ex = exploded.resolve(name);
                    // The exploded folder is shared by name across scopes, so each scope has its
                    // own stamp. The stamp is written only after extraction, so an interrupted run
                    // extracts again. A missing classes folder also forces extraction, because the
                    // stamped classes would be gone.
                    Path stamp = ex.resolve(".stamp2-" + scope);
                    if (!Files.exists(stamp) || !Files.exists(classes)) {
                        // A null filter keeps every entry, so res, R.txt and AndroidManifest.xml
                        // are on disk for the resource step.
                        unzip(aar, ex, null);
                        // Kotlin module files let kotlinc see top-level functions; Places' are of a newer Kotlin than 2.0 reads.
                        boolean modules = !name.contains("libraries.places");
                        for (Path jar : jarsOf(ex))
                            unzip(jar, classes, n -> n.endsWith(".class") || (modules && n.endsWith(".kotlin_module")) || !n.startsWith("META-INF/"));
                        // unzip creates folders only for files it writes, so an AAR with no
                        // entries would leave ex missing and the stamp write would fail.
                        Files.createDirectories(ex);
                        Files.writeString(stamp, "");
                    }
                    // Only non-test AARs with a res folder or an R.txt take part in the resource
                    // step; test AARs contribute classes only.
                    if (!scope.equals("test") && (Files.isDirectory(ex.resolve("res")) || Files.exists(ex.resolve("R.txt"))))
                        resAars.put(name, ex);
                }
            }
        }
        return resAars;
    }

    static List<Path> jarsOf(Path ex) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first, so a libs jar holding the same class path overwrites it in the
        // shared output folder.
        if (Files.exists(ex.resolve("classes.jar"))) jars.add(ex.resolve("classes.jar"));
        if (Files.isDirectory(ex.resolve("libs")))
            try (Stream<Path> s = Files.list(ex.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as "../x", is skipped.
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                // Files.copy reads only up to the end of the current entry, leaving the stream
                // positioned for getNextEntry.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 3. resources -----------------------------------------------------------------------
    static void resources(Map<String, Path> aars) throws Exception {
        Path android = target.resolve("android");
        Path appRes = root.resolve("src/main/res");
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        Path assets = root.resolve("src/main/assets");
        // The key joins the AAR names with max-time:count strings, for example "[lib-a,
        // lib-b]|5000:12|4000:1|-|3000:1", where "-" is a missing assets folder. Including this
        // script's own time means editing the rewrite rules forces a rebuild.
        String stampKey = aars.keySet() + "|" + newest(appRes) + "|" + newest(manifest) + "|" + newest(assets)
                + "|" + newest(root.resolve("build-tools/AndroidBuild.java"));
        Path stamp = android.resolve("resources.stamp");
        // The R sources are also required, since that folder can be gone while the stamp remains.
        if (Files.exists(stamp) && Files.readString(stamp).equals(stampKey)
                && Files.exists(target.resolve("generated-sources/r"))) return;

        // Must come before any sanitizeTree call, because knownAndroid reads the set it fills.
        loadFramework();
        Path resOut = android.resolve("res");
        // Rebuilt from scratch each run so resources removed from the inputs do not linger in
        // aapt's input.
        deleteTree(resOut);
        List<Path> dirs = new ArrayList<>();
        // Macros first: they are referenced across libraries.
        for (Path ex : aars.values()) collectMacros(ex.resolve("res"));
        collectMacros(appRes);
        // The app folder goes first in dirs, ahead of the AARs in name order.
        if (Files.isDirectory(appRes)) { sanitizeTree(appRes, resOut.resolve("app")); dirs.add(resOut.resolve("app")); }
        for (Map.Entry<String, Path> e : aars.entrySet()) {
            Path res = e.getValue().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path o = resOut.resolve(e.getKey());
            sanitizeTree(res, o);
            dirs.add(o);
        }
        // Written only after every tree is sanitized, because sanitizeValues fills
        // localAndroidAttrFormats as it renames attrs.
        Path gen = resOut.resolve("zz-generated/values");
        Files.createDirectories(gen);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // For example, android_foo with format "dimension" becomes <attr name="android_foo"
        // format="dimension"/>; an empty format leaves the format attribute out.
        for (Map.Entry<String, String> a : localAndroidAttrFormats.entrySet())
            sb.append("  <attr name=\"").append(a.getKey()).append('"')
              .append(a.getValue().isEmpty() ? "" : " format=\"" + a.getValue() + "\"").append("/>\n");
        // aapt v1: a public id must be defined as a resource, not only as @+id in a layout.
        if (Files.isDirectory(appRes.resolve("values"))) {
            // Seeded with the app's existing id items, so add() returns false for those and each
            // public id is declared at most once.
            Set<String> defined = definedIds(appRes);
            try (Stream<Path> s = Files.list(appRes.resolve("values"))) {
                for (Path pub : s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                    // Only matches public entries whose type attribute comes before name,
                    // separated by whitespace.
                    Matcher m = Pattern.compile("<public\\s+type=\"id\"\\s+name=\"([^\"]+)\"").matcher(Files.readString(pub));
                    while (m.find()) if (defined.add(m.group(1)))
                        sb.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
                }
            }
        }
        sb.append("</resources>\n");
        Files.writeString(gen.resolve("generated.xml"), sb.toString());
        dirs.add(resOut.resolve("zz-generated"));

        Path rDir = target.resolve("generated-sources/r");
        // Cleared so R classes of AARs no longer present do not stay in the generated sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -J writes the app's R.java, and --output-text-symbols writes R.txt into the android
        // folder, which libraryRClasses reads below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rDir.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        // For aapt, the first -S folder wins on a clash, so app resources override library ones;
        // --auto-add-overlay lets resources that appear only in later folders be added.
        for (Path d : dirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Throws before the stamp is written, so a failed run is retried in full next time.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        libraryRClasses(aars, android.resolve("R.txt"), rDir);
        Files.writeString(stamp, stampKey);
        System.out.println("[android] resources: " + dirs.size() + " resource folders, " + rewritten + " files rewritten");
    }

    static String newest(Path p) throws IOException {
        // A missing path gives "-", so creating that folder later changes the stamp key.
        if (!Files.exists(p)) return "-";
        try (Stream<Path> s = Files.walk(p)) {
            List<Long> times = new ArrayList<>();
            for (Path f : s.collect(Collectors.toList())) times.add(Files.getLastModifiedTime(f).toMillis());
            // Returns "max:count"; for example, a folder and two files with the newest at 5000
            // give "5000:3". The count catches a deletion that leaves the newest time unchanged.
            return Collections.max(times) + ":" + times.size();
        }
    }

    static void loadFramework() throws Exception {
        // Merging stderr into stdout means reading one stream drains both, so the process cannot
        // stall on a full error pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Captures type and name from dump lines carrying exactly this flags value, stored as for
        // example "attr/textColor".
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) frameworkPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    static Set<String> definedIds(Path res) throws IOException {
        Set<String> ids = new HashSet<>();
        if (!Files.isDirectory(res)) return ids;
        // The two alternatives cover type before name and name before type; exactly one of the two
        // groups is set per match.
        Pattern item = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        try (Stream<Path> s = Files.walk(res)) {
            // Only files whose parent folder starts with "values", for example values-v21, are
            // scanned.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList())) {
                Matcher m = item.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        return ids;
    }

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList())) {
                String text = Files.readString(f);
                // A plain text check skips the regex on files that hold no macro.
                if (!text.contains("<macro")) continue;
                // A macro body containing a nested element does not match and is not collected.
                Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>").matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String inlineMacros(String v) {
        // Follows up to 10 links; for example, "@macro/a" → "@macro/b" → "@color/x" returns
        // "@color/x". An unknown name yields null.
        for (int i = 0; i < 10 && v != null && v.startsWith("@macro/"); i++) v = macros.get(v.substring(7));
        return v;
    }

    static void sanitizeTree(Path res, Path out) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                String dirName = f.getParent().getFileName().toString();
                // Non-XML files such as PNGs, and XML under raw folders, are copied byte for byte
                // without parsing.
                if (!f.toString().endsWith(".xml") || dirName.startsWith("raw")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(f);
                String fixed = dirName.startsWith("values") ? sanitizeValues(text) : sanitizeXml(text, dest, dirName);
                // Counted only when the serialized output differs from the input text.
                if (!fixed.equals(text)) rewritten++;
                Files.writeString(dest, fixed);
            }
        }
    }

    static boolean knownAndroid(String type, String name) { return frameworkPublic.contains(type + "/" + name); }

    /** A value naming an unknown framework resource: colours become grey, others null (drop). */
    static String fixValue(String v) {
        if (v == null) return null;
        // Macros are inlined first, so a macro that points at a framework resource is checked too;
        // an unknown macro returns null.
        v = inlineMacros(v);
        if (v == null) return null;
        // Matches "@android:color/white", "?android:textColorPrimary" (no type, so attr) and
        // "@*android:string/x"; values such as "@color/x" or "16dp" do not match and come back
        // unchanged.
        Matcher m = Pattern.compile("^[@?](?:\\*)?android:(?:(\\w+)/)?([\\w.]+)$").matcher(v.trim());
        if (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!knownAndroid(type, m.group(2))) return type.equals("color") ? "#ff808080" : null;
        }
        return v;
    }

    static String sanitizeValues(String text) throws Exception {
        // children() returns a snapshot list, so the loops below can remove or replace nodes while
        // they iterate.
        Document doc = parse(text);
        Element rootEl = doc.getDocumentElement();
        for (Element el : children(rootEl)) {
            String tag = el.getTagName();
            // Dropped because its uses have already been inlined through the macros map by
            // fixValue.
            if (tag.equals("macro")) { rootEl.removeChild(el); continue; }
            if (tag.equals("id") || tag.equals("font")) { Element item = rename(doc, el, "item"); item.setAttribute("type", tag); continue; }
            // "0.5" becomes an item with format float and "50%" one with format fraction; "16dp"
            // fails the pattern and stays a dimen.
            if (tag.equals("dimen") && el.getTextContent().trim().matches("-?[0-9.]+%?")) {   // fraction or float
                String format = el.getTextContent().trim().endsWith("%") ? "fraction" : "float";
                Element item = rename(doc, el, "item"); item.setAttribute("type", "dimen"); item.setAttribute("format", format); continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(el)) {
                    if (!a.getTagName().equals("attr")) continue;
                    String name = a.getAttribute("name");
                    // A repeated attr name in one styleable keeps only its first occurrence.
                    if (!seen.add(name)) { el.removeChild(a); continue; }
                    if (name.startsWith("android:")) {
                        String an = name.substring(8);
                        String format = a.getAttribute("format");
                        // The format is read before it is removed, so a renamed attr can still
                        // declare it in the generated file.
                        a.removeAttribute("format");
                        if (!knownAndroid("attr", an)) {
                            // For example, an unknown "android:fooBar" becomes "android_fooBar",
                            // declared in the generated values file; its enum or flag children are
                            // removed.
                            a.setAttribute("name", "android_" + an);
                            localAndroidAttrFormats.putIfAbsent("android_" + an, format);
                            for (Element c : children(a)) a.removeChild(c);
                        }
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                String parent = el.getAttribute("parent");
                // A parent such as "@android:style/Hidden", unknown to the framework, is cleared
                // to an empty parent.
                if (!parent.isEmpty() && fixValue(parent) == null) el.setAttribute("parent", "");
                for (Element item : children(el)) {
                    String name = item.getAttribute("name");
                    // Items for unknown framework attrs are removed, and other items whose value
                    // resolves to null are removed next.
                    if (name.startsWith("android:") && !knownAndroid("attr", name.substring(8))) { el.removeChild(item); continue; }
                    String v = fixValue(item.getTextContent().trim());
                    if (v == null) { el.removeChild(item); continue; }
                    if (!v.equals(item.getTextContent().trim())) item.setTextContent(v);
                }
                continue;
            }
            // Only single-text values such as colors or strings are checked; a value with markup
            // children is skipped. A null result removes the whole resource.
            if (el.getChildNodes().getLength() == 1 && el.getFirstChild() instanceof Text) {
                String raw = el.getTextContent().trim();
                String v = fixValue(raw);
                if (v == null) { rootEl.removeChild(el); continue; }
                if (!v.equals(raw)) el.setTextContent(v);
            }
            // An item is rewritten only when its value changed and it has a single child node; a
            // null result leaves the item as it is.
            for (Element item : children(el)) {   // arrays, plurals
                String raw = item.getTextContent().trim();
                String v = fixValue(raw);
                if (v != null && !v.equals(raw) && item.getChildNodes().getLength() == 1) item.setTextContent(v);
            }
        }
        return serialize(doc);
    }

    static String sanitizeXml(String text, Path dest, String dirName) throws Exception {
        Document doc = parse(text);
        // Held in an array so every recursive call shares and advances the same counter, keeping
        // file names unique per source file.
        int[] counter = {0};
        String base = dest.getFileName().toString().replaceAll("\\.xml$", "");
        sanitizeElement(doc, doc.getDocumentElement(), dest, dirName, base, counter);
        return serialize(doc);
    }

    static void sanitizeElement(Document doc, Element el, Path dest, String dirName, String base, int[] counter) throws Exception {
        for (Element c : children(el)) {
            // The namespace and local-name checks work only because parse() is namespace-aware.
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                // An inline resource: write its child to a file of its own and reference it.
                String attrName = c.getAttribute("name");
                Element content = children(c).get(0);
                // For example, the first inline resource in ic_x.xml becomes ic_x_aapt_0.
                String name = base + "_aapt_" + (counter[0]++);
                Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Node imported = sub.importNode(content, true);
                sub.appendChild(imported);
                ((Element) imported).setAttribute("xmlns:android", ANDROID_NS);
                // A fresh counter with the new name as base makes nested inline resources become,
                // for example, ic_x_aapt_0_aapt_0.
                sanitizeElement(sub, (Element) imported, dest, dirName, name, new int[]{0});
                // Strips qualifiers, so "drawable-v24" gives the reference type "drawable".
                String type = dirName.replaceAll("-.*", "");
                // Written beside the source file in the same qualified folder, so aapt compiles it
                // as a resource of that type.
                Files.writeString(dest.resolveSibling(name + ".xml"), serialize(sub));
                rewritten++;
                String[] parts = attrName.split(":", 2);
                // An android-prefixed name is set in the android namespace; any other name, such
                // as "app:x", is set by its qualified name as written.
                if (parts.length == 2 && parts[0].equals("android")) el.setAttributeNS(ANDROID_NS, "android:" + parts[1], "@" + type + "/" + name);
                else el.setAttribute(attrName, "@" + type + "/" + name);
                el.removeChild(c);
                continue;
            }
            // Children are handled depth-first before this element's attributes, so an attribute
            // added from an inline resource also passes the check below.
            sanitizeElement(doc, c, dest, dirName, base, counter);
        }
        NamedNodeMap attrs = el.getAttributes();
        // Runs backwards because removing from the live NamedNodeMap shifts the indices of later
        // attributes.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !knownAndroid("attr", a.getLocalName())) { el.removeAttributeNode(a); continue; }
            String v = a.getValue();
            // Turns "@id/x" into "@+id/x", so aapt creates the id even when no values file
            // declares it.
            if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);
            String fixed = fixValue(v);
            if (fixed == null) { el.removeAttributeNode(a); continue; }
            if (!fixed.equals(a.getValue())) a.setValue(fixed);
        }
    }

    static Element rename(Document doc, Element el, String tag) {
        Element n = doc.createElement(tag);
        NamedNodeMap attrs = el.getAttributes();
        // Attributes are copied by qualified name, prefix included.
        for (int i = 0; i < attrs.getLength(); i++) n.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        while (el.getFirstChild() != null) n.appendChild(el.getFirstChild());
        // Replaced in place, so sibling order in the resources file is kept.
        el.getParentNode().replaceChild(n, el);
        return n;
    }

    static List<Element> children(Element el) {
        List<Element> out = new ArrayList<>();
        // A snapshot rather than the live NodeList, so callers can remove nodes from the DOM while
        // looping over it.
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static Document parse(String text) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Required for the getNamespaceURI and getLocalName checks in sanitizeElement.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
    }

    static String serialize(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts "a/b" before "a", so each folder's contents are deleted
            // before the folder itself.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Each AAR's R class: the symbols of its R.txt, with the ids of the merged table. */
    static void libraryRClasses(Map<String, Path> aars, Path mergedTxt, Path rDir) throws IOException {
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(mergedTxt)) {
            // "int id foo 0x7f0a0001" splits into four parts; for "int[] styleable Bar { 0x1, 0x2
            // }" the fourth part keeps the whole array text.
            String[] p = line.split(" ", 4);
            if (p.length == 4) merged.put(p[1] + " " + p[2], line);
        }
        // Seeded with the app's own package, so an AAR declaring that package gets no second R
        // class.
        Set<String> done = new HashSet<>(List.of("com.talderix.gooutdoors"));
        for (Path ex : aars.values()) {
            Path txt = ex.resolve("R.txt");
            Path man = ex.resolve("AndroidManifest.xml");
            if (!Files.exists(txt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // When two AARs share a package, the first in name order writes its R class and the
            // second is skipped.
            if (!m.find() || !done.add(m.group(1))) continue;
            String pkg = m.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(txt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                // Symbols that the merged table lacks are left out of the library's R class.
                String ml = merged.get(p[1] + " " + p[2]);
                if (ml == null) continue;
                String[] q = ml.split(" ", 4);
                // The java type and value come from the merged line, so library code reads the
                // same numbers that aapt assigned in resources.ap_; the fields are not final.
                types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static ").append(q[0]).append(' ')
                     .append(q[2]).append(" = ").append(q[3]).append(";\n");
            }
            // An AAR none of whose symbols are in the merged table gets no R class.
            if (types.isEmpty()) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            sb.append("}\n");
            // Package "a.b" is written to a/b/R.java under the R folder.
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }
}
