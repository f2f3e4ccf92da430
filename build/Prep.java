/*
 * Prepares an Android project for a plain JDK build by turning AAR archives, resources and sources
 * under a base directory into files in its target folder. main runs the steps in a fixed order.
 * First, unpackAar runs for each archive in target/aars (with resources) and in target/test-aars
 * (classes only). Then linkResources uses each main Aar's res folder, package and R.txt lines,
 * followed by copySources and the test config. The static base and target paths, set first in
 * main, are read by every step, and frameworkAttrs is filled by loadFrameworkAttrs and read by
 * filterRes. Marker files let a rerun skip extraction for archives already unpacked, and
 * copySources copies only changed files and deletes files no longer wanted.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (JDK only), run by Maven in generate-sources:
 * 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
 * 2. copies each AAR's res/ to target/aar-res, filtered for Debian's aapt (which links against API 29);
 * 3. links the app's and the AARs' resources with aapt into target/resources.ap_ and the app's R;
 * 4. writes an R class for each library package (its R.txt's fields, the app's ids) and for the packages
 *    under which the code names the app's own resources (EXTRA_R);
 * 5. copies the compile set, src/main/java and stubs/java less the files in left-out.txt, to target/src;
 * 6. writes Robolectric's test_config.properties.
 */
public class Prep {
    /**
     * Framework resource package that aapt both dumps for its attribute names and links against
     * with -I; it is a fixed system path, so the build needs it installed there.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Libraries declaring this package get no R of their own, and the test config names it as the
     * custom package.
     */
    static final String APP_PACKAGE = "com.bg.socialcardmaker";
    /** Packages whose R the code uses for the app's own resources. */
    static final List<String> EXTRA_R = List.of("com.karumi.dexter", "com.facebook", "com.talrono.obfontpicker", "unnamed");

    /**
     * Set at the start of main; every other method resolves its paths against them, so none of
     * them may run before main sets them.
     */
    static Path base, target;
    /**
     * Attribute names the framework defines; empty until the first AAR with fresh resources needs
     * filtering.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // The base defaults to the working directory; normalizing keeps . and .. out of the
        // absolute paths written into the test config.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Files.createDirectories(target.resolve("classes"));
        Files.createDirectories(target.resolve("test-classes"));
        List<Aar> aars = new ArrayList<>();
        // Only the main AARs are kept, since their resources, packages and R.txt feed the link
        // step; the sorted order from list means a later archive's same-named class file replaces
        // an earlier one's.
        for (Path p : list(target.resolve("aars"))) aars.add(unpackAar(p, target.resolve("classes"), true));
        // Test AARs only add classes to test-classes; their result is dropped, so they contribute
        // no resources and no R.
        for (Path p : list(target.resolve("test-aars"))) unpackAar(p, target.resolve("test-classes"), false);
        linkResources(aars);
        copySources();
        // The three properties tie the tests to the manifest, the linked resource package and the
        // app package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Returns the .aar files directly inside dir, sorted by path; a missing directory yields an
     * empty list, so either AAR folder may be absent.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * What linkResources needs from one archive: the file name without .aar, the manifest package
     * (null when none is found), the res folder under target/aar-res, and R.txt's lines (empty
     * when the archive has none).
     */
    static class Aar {
        String name, pkg;
        Path res;
        List<String> rtxt = List.of();
    }

    /**
     * Makes one pass over the zip entries. Jars are extracted into classes and, with withRes, res
     * entries are copied into target/aar-res/<name>. Extraction is redone only when the .done
     * marker in the output folder or the .aar-<name> marker in classes is missing; the manifest
     * and R.txt are read on every run because the returned Aar must carry them. Example:
     * foo-1.0.aar gets the name foo-1.0, the marker classes/.aar-foo-1.0 and resources in
     * target/aar-res/foo-1.0/res.
     */
    static Aar unpackAar(Path aarFile, Path classes, boolean withRes) throws IOException {
        Aar aar = new Aar();
        aar.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aar-res").resolve(aar.name);
        Path stamp = out.resolve(".done");
        boolean fresh = !Files.exists(stamp) || !Files.exists(classes.resolve(".aar-" + aar.name));
        try (ZipFile zip = new ZipFile(aarFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        ZipEntry je;
                        while ((je = jar.getNextEntry()) != null) {
                            String jn = je.getName();
                            // Because && binds tighter than ||, this skips directories, META-INF
                            // entries other than META-INF/services/, and any module-info.class.
                            if (je.isDirectory() || jn.startsWith("META-INF/") && !jn.startsWith("META-INF/services/")
                                    || jn.endsWith("module-info.class")) continue;
                            Path dst = classes.resolve(jn);
                            Files.createDirectories(dst.getParent());
                            // Several jars can register providers for one service, so instead of
                            // overwriting, the existing lines and this jar's lines are merged in
                            // order, with duplicates dropped: existing a,b plus b,c gives a,b,c.
                            if (jn.startsWith("META-INF/services/") && Files.exists(dst)) {
                                Set<String> providers = new LinkedHashSet<>(Files.readAllLines(dst, StandardCharsets.UTF_8));
                                providers.addAll(Arrays.asList(new String(jar.readAllBytes(), StandardCharsets.UTF_8).split("\\r?\\n")));
                                Files.writeString(dst, String.join("\n", providers) + "\n");
                                continue;
                            }
                            // Files.copy reads only the current entry from the stream; a file
                            // already placed by an earlier jar or archive is replaced.
                            Files.copy(jar, dst, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // The first package="..." in the manifest text is taken by pattern, without
                    // parsing the XML.
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (mm.find()) aar.pkg = mm.group(1);
                } else if (n.equals("R.txt")) {
                    // Lines are split on \n only; linkResources trims each line before splitting
                    // it into fields.
                    aar.rtxt = Arrays.asList(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n"));
                } else if (withRes && fresh && n.startsWith("res/") && !e.isDirectory()) {
                    // The folder is the part between res/ and the last slash, such as values-v31
                    // for res/values-v31/values.xml, which tooNew then drops.
                    String folder = n.substring(4, n.lastIndexOf('/'));
                    if (tooNew(folder)) continue;
                    Path dst = out.resolve(n);
                    Files.createDirectories(dst.getParent());
                    Files.copy(zip.getInputStream(e), dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // The class marker is written only after all entries are copied, so an exception
            // midway leaves it absent and the next run extracts again.
            if (fresh) {
                Files.createDirectories(out);
                Files.writeString(classes.resolve(".aar-" + aar.name), "");
            }
        }
        // Set even when the archive has no res/ folder; linkResources checks that the folder
        // exists before using it.
        aar.res = out.resolve("res");
        // Filtering rewrites files in place, so it runs only on freshly copied resources and never
        // twice on the same copy.
        if (withRes && fresh && Files.isDirectory(aar.res)) {
            loadFrameworkAttrs();
            filterRes(aar.res);
        }
        // The .done stamp comes last, after filtering, so an interrupted filter is redone; without
        // withRes no stamp is written, so test archives are extracted again on every run.
        if (withRes) Files.writeString(stamp, "");
        return aar;
    }

    /** Resource folders qualified for API 30 and up are beyond what aapt links against. */
    static boolean tooNew(String folder) {
        // Takes the first -vNN qualifier ending at a dash or at the folder's end: drawable-v31
        // gives 31 and true, values-v21 gives false, and a folder with no such qualifier gives
        // false.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /**
     * Lists the framework's resources with aapt, stderr merged into the output, and keeps every
     * name that follows android:attr/; nothing runs when the set already holds names.
     */
    static void loadFrameworkAttrs() throws IOException {
        if (!frameworkAttrs.isEmpty()) return;
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) frameworkAttrs.add(m.group(1));
    }

    /**
     * An android:name="value" XML attribute with its leading whitespace, so removing a match
     * leaves no stray spaces.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    /**
     * A style item for an android: attribute, either self-closing or running to the nearest
     * </item>.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[\\s\\S]*?</item>)");
    /**
     * A self-closing styleable entry for an android: attribute, with its remaining XML attributes
     * in group 2.
     */
    static final Pattern STYLEABLE_ANDROID = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");
    static final Pattern ATTR_REF = Pattern.compile("\\?(android:)?attr/android:([A-Za-z0-9_]+)|[?@]android:attr/([A-Za-z0-9_]+)");
    /**
     * A macro definition whose body holds no markup: group 1 is the name, group 2 the text.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    /** Rewrites the AAR's resources into a form that Android 10's aapt links. */
    static void filterRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // First pass over all files, so an @macro/ reference resolves whichever file defines the
        // macro; a later definition of the same name wins.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // Sorted names of the unknown android attributes that styleables used; each is declared
        // below under an android_ prefix.
        Set<String> localAttrs = new TreeSet<>();
        for (Path f : files) {
            String t = Files.readString(f);
            String o = t;
            // Definitions are removed, then each @macro/name becomes its collected text, or @null
            // when no file defines that name.
            t = MACRO.matcher(t).replaceAll("");
            if (!macros.isEmpty()) {
                Matcher mr = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mr.find()) mr.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), "@null")));
                mr.appendTail(sb);
                t = sb.toString();
            }
            // Ids are rewritten as generic items, for both the self-closing and the empty-element
            // form.
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen whose text ends in %, as in <dimen name="w">50%</dimen>, becomes <item
            // type="dimen" name="w">50%</item>.
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            // A reference to an android: attribute must carry no format, so the format is dropped
            // whether it comes after or before the name.
            t = t.replaceAll("(<attr\\s+name=\"android:[A-Za-z0-9_]+\")\\s+format=\"[^\"]*\"", "$1");
            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[A-Za-z0-9_]+\")", "<attr $1");
            t = t.replaceAll("<overlayable[\\s\\S]*?</overlayable>", "");
            // Style items and plain attributes naming an android attribute absent from
            // frameworkAttrs are removed. Styleable entries are renamed to a local android_
            // attribute instead, so the styleable still holds an entry in that place.
            t = replace(t, ITEM_ANDROID, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            t = replace(t, STYLEABLE_ANDROID, m -> {
                if (frameworkAttrs.contains(m.group(1))) return m.group();
                localAttrs.add("android_" + m.group(1));
                return "<attr name=\"android_" + m.group(1) + "\"/>";
            });
            t = replace(t, ANDROID_ATTR, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            // Only files that changed are written back.
            if (!t.equals(o)) Files.writeString(f, t);
        }
        // Declares each renamed attribute in values/zz_local_attrs.xml with a broad format, so the
        // renamed styleable entries refer to a defined attribute.
        if (!localAttrs.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : localAttrs) sb.append("  <attr name=\"").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/zz_local_attrs.xml"), sb.append("</resources>\n").toString());
        }
    }

    /**
     * Computes the replacement for one match as plain text.
     */
    interface Repl { String apply(Matcher m); }

    /**
     * Works like Matcher.replaceAll with a function, but quotes the returned text so that $ and \
     * in it stay literal.
     */
    static String replace(String t, Pattern p, Repl r) {
        Matcher m = p.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Runs aapt once over the app's res, each main AAR's res and a generated ids folder. That run
     * produces resources.ap_, the app's R.java and R.txt, and the other R classes are then written
     * from that R.txt. Every R therefore carries the app's values, so a library field resolves to
     * the id in the linked package.
     */
    static void linkResources(List<Aar> aars) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-txt");
        // The generated folder is cleared first, so R classes for packages no longer present do
        // not survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // Ids that the resources reference as @id/ before any @+id/ declares them.
        Set<String> ids = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        for (Aar a : aars) if (Files.isDirectory(a.res)) resDirs.add(a.res);
        // Every @id/ name in every file is collected, whether or not a file also declares it with
        // @+id/; repeats collapse in the sorted set.
        Pattern idRef = Pattern.compile("@id/([A-Za-z0-9_]+)");
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = idRef.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Path fwd = target.resolve("aar-res/forward-ids/res/values");
        Files.createDirectories(fwd);
        Files.writeString(fwd.resolve("ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        // The folder above values/ is added last as one more -S resource folder.
        resDirs.add(fwd.getParent());
        // -f overwrites existing output, -m creates package folders under -J, --auto-add-overlay
        // lets later resource folders add resources that earlier ones lack, and -I links against
        // the framework package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's own messages already went to the console through inheritIO; a nonzero exit stops
        // the build here.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each R.txt line reads type, class, name, value, such as int id btnBack 0x7f080001. The
        // split limit of 4 keeps an int[] styleable's whole brace list as the value, and lines are
        // keyed by class and name.
        List<String> appR = Files.readAllLines(symbols.resolve("R.txt"));
        Map<String, String> values = new LinkedHashMap<>();
        for (String l : appR) {
            String[] parts = l.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], l);
        }
        // For each library package, this collects the class-and-name keys its own R.txt declares;
        // archives sharing a package merge their keys, and the app's package is skipped because
        // aapt already wrote its R.
        Map<String, Set<String>> perPackage = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || a.pkg.equals(APP_PACKAGE)) continue;
            Set<String> keys = perPackage.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
            for (String l : a.rtxt) {
                String[] parts = l.trim().split(" ", 4);
                if (parts.length == 4) keys.add(parts[1] + " " + parts[2]);
            }
        }
        // The EXTRA_R packages receive every key of the app's R.
        for (String extra : EXTRA_R) perPackage.computeIfAbsent(extra, k -> new LinkedHashSet<>()).addAll(values.keySet());
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) {
            // Keys missing from the app's R.txt map to null and are dropped, so each R holds only
            // resources that exist in the linked package.
            writeR(gen, e.getKey(), e.getValue().stream().map(values::get).filter(Objects::nonNull).collect(Collectors.toList()));
        }
    }

    /**
     * Groups the lines into one nested class per resource class, sorted by class name, with fields
     * in input order. For example, int id btnBack 0x7f080001 becomes public static int btnBack =
     * 0x7f080001; inside class id.
     */
    static void writeR(Path gen, String pkg, List<String> lines) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            String[] parts = l.split(" ", 4);
            StringBuilder sb = types.computeIfAbsent(parts[1], k -> new StringBuilder());
            if (parts[0].equals("int[]")) {
                sb.append("    public static int[] ").append(parts[2]).append(" = ").append(parts[3]).append(";\n");
            } else {
                sb.append("    public static int ").append(parts[2]).append(" = ").append(parts[3]).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\n/** Generated by build/Prep.java from aapt's symbols. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        // The file path follows the package, e.g. a.b gives a/b/R.java under gen.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.append("}\n").toString());
    }

    /** The compile set: src/main/java and stubs/java, less the files that left-out.txt names. */
    static void copySources() throws IOException {
        Set<String> leftOut = new HashSet<>();
        Path lo = base.resolve("left-out.txt");
        if (Files.exists(lo)) {
            // Each line names one path relative to the base, such as src/main/java/a/B.java; text
            // after # is ignored, and only the first word of a line counts.
            for (String l : Files.readAllLines(lo)) {
                String t = l.replaceAll("#.*", "").trim();
                if (!t.isEmpty()) leftOut.add(t.split("\\s+")[0]);
            }
        }
        Path dst = target.resolve("src");
        Set<Path> wanted = new HashSet<>();
        for (String root : List.of("src/main/java", "stubs/java")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Matched as a base-relative path with the platform's separator, so entries in
                    // left-out.txt must use the same separator.
                    String rel = base.relativize(f).toString();
                    if (leftOut.contains(rel)) continue;
                    // Both roots map into target/src by relative path, so the same path in both
                    // roots shares one destination, with src/main/java handled first.
                    Path d = dst.resolve(r.relativize(f));
                    wanted.add(d);
                    // Skipped when the destination has the same size and is not older than the
                    // source, so unchanged files are not rewritten.
                    if (Files.exists(d) && Files.size(d) == Files.size(f) && Files.getLastModifiedTime(d).compareTo(Files.getLastModifiedTime(f)) >= 0) continue;
                    Files.createDirectories(d.getParent());
                    Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Any file in target/src not produced above, such as one now named in left-out.txt or
        // deleted from the sources, is removed; empty folders stay.
        if (Files.isDirectory(dst)) {
            try (Stream<Path> s = Files.walk(dst)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
            }
        }
    }

    /**
     * Reverse path order puts children before their parents, so each folder is already empty when
     * deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
