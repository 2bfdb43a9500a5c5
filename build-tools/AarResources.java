import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Maven-side replacement for what AGP does with AARs, run with the JDK's source launcher
 * (java build-tools/AarResources.java key=value ...) from exec-maven-plugin in generate-sources.
 *
 *  1. unzips every AAR listed (in order) in aarList (written by dependency:build-classpath);
 *  2. extracts classes.jar (+ libs/*.jar) of each AAR into classesDir (target/classes),
 *     so javac, kotlinc and surefire see them without any classpath tricks;
 *  3. copies each AAR's res/ and rewrites the few AAPT2-only constructs that Debian's aapt v1 rejects;
 *  4. builds a tiny "android" extension package defining android:lStar (API 31) with its real id;
 *  5. runs aapt v1: R.java for the app package and every library package, plus resources.ap_ (with
 *     src/main/assets, when there is one);
 *  6. checks each given R.java (handR, comma-separated) against aapt's R of its package: every name both
 *     hold must have the same number (the given files stay out of the compile).
 *  +  jetify (optional, jetifier=<jetifier-core jar>): AARs still compiled against the old support library
 *     (android.support.*, e.g. io.github.scwang90:refresh-* 2.1.0) get their class files' constant pools rewritten
 *     with Jetifier's own type map (default.generated.config), as AGP does with android.enableJetifier=true.
 */
public class AarResources {
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path work = Paths.get(opt.get("workDir"));
    Path gen = Paths.get(opt.get("genDir"));
    Path classes = Paths.get(opt.get("classesDir"));
    Path apk = Paths.get(opt.get("apk"));
    Path appManifest = Paths.get(opt.get("manifest"));
    Path appRes = Paths.get(opt.get("res"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.get("framework");
    int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    if (opt.containsKey("jetifier")) jetifierMap = loadJetifierMap(Paths.get(opt.get("jetifier")));

    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(classes);

    // 1. AARs in classpath order (order = overlay priority: first wins)
    String list = Files.readString(Paths.get(opt.get("aarList"))).trim();
    List<Path> aars = list.isEmpty() ? List.of()
        : Arrays.stream(list.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    List<Path> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    int n = 0;
    for (Path aar : aars) {
      Path dir = work.resolve("aar").resolve(String.format("%03d-", n++) + aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, dir, null);
      // 2. classes
      Path cj = dir.resolve("classes.jar");
      int jetified0 = jetified;
      boolean jetify = jetifierMap != null && !isAndroidxArtifact(aar);
      if (Files.exists(cj)) unzipClasses(cj, classes, jetify);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(j, classes, jetify);
      }
      if (jetified > jetified0) System.out.println("[aar-resources] jetified " + (jetified - jetified0) + " classes of " + aar.getFileName());
      Path res = dir.resolve("res");
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (Files.isDirectory(res) && pkg != null) {
        resDirs.add(res);
        if (!packages.contains(pkg)) packages.add(pkg);
      }
    }
    // 3. patch library resources for aapt v1
    patchResources(resDirs, maxApi);

    // 4. android:lStar (0x01010647 on API 31+) as a second -I package with package id 0x01
    Path lstar = work.resolve("android-ext");
    Files.createDirectories(lstar.resolve("res/values"));
    Files.writeString(lstar.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(lstar.resolve("res/values/attrs.xml"),
        "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
    Path lstarApk = work.resolve("android-ext.apk");
    run(work.resolve("aapt-android-ext.log"), aapt, "package", "-f", "-x", "-M", lstar.resolve("AndroidManifest.xml").toString(),
        "-S", lstar.resolve("res").toString(), "-F", lstarApk.toString());

    // 5. the app package, plus the app's own extra R packages
    String appPkg = manifestPackage(appManifest);
    for (String p : opt.getOrDefault("extraPackages", "").split(",")) if (!p.isBlank() && !packages.contains(p)) packages.add(p.trim());
    packages.remove(appPkg);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", appManifest.toString(),
        "-I", framework, "-I", lstarApk.toString(),
        "-J", gen.toString(), "-F", apk.toString(),
        "-S", appRes.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // the app's assets (src/main/assets, beside res), packed into resources.ap_ where Robolectric reads them
    Path assets = appRes.toAbsolutePath().getParent().resolve("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Files.createDirectories(apk.getParent());
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    run(work.resolve("aapt.log"), cmd.toArray(new String[0]));

    // 6. each given R.java must agree with aapt's R of its package on every name that both hold, but for the
    //    types in "unpinned": aapt v1 must make attr the package's first type (0x01), where the given R.java
    //    files (AAPT2 numbering) put anim, so neither can keep its given number
    List<String> bad = new ArrayList<>();
    Set<String> unpinned = new HashSet<>(Arrays.asList(opt.getOrDefault("unpinned", "").split(",")));
    for (String given : opt.getOrDefault("handR", "").split(",")) {
      if (given.isBlank()) continue;
      Path g = Paths.get(given.trim());
      Matcher pm = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(Files.readString(g));
      if (!pm.find()) throw new IllegalStateException("no package in " + g);
      Map<String, Long> want = rFields(g), got = rFields(gen.resolve(pm.group(1).replace('.', '/')).resolve("R.java"));
      for (Map.Entry<String, Long> e : want.entrySet())
        if (got.containsKey(e.getKey()) && !got.get(e.getKey()).equals(e.getValue())
            && !unpinned.contains(e.getKey().substring(0, e.getKey().indexOf('.'))))
          bad.add(pm.group(1) + ".R." + e.getKey() + ": given " + e.getValue() + ", aapt " + got.get(e.getKey()));
    }
    if (!bad.isEmpty()) throw new IllegalStateException("a given R.java disagrees with aapt (pin the ids in res/values/public.xml):\n  " + String.join("\n  ", bad));
    if (!unmappedSupport.isEmpty()) System.out.println("[aar-resources] WARNING: support-library names without a Jetifier mapping: " + unmappedSupport);
    System.out.println("[aar-resources] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R for " + appPkg
        + " + " + packages.size() + " library packages -> " + apk);
  }

  /** "type.name" -> value for the int fields of an R.java, hex or decimal (styleable arrays are skipped). */
  static Map<String, Long> rFields(Path r) throws IOException {
    Map<String, Long> m = new LinkedHashMap<>();
    String type = null;
    Pattern cls = Pattern.compile("static final class (\\w+)"), fld = Pattern.compile("static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    for (String line : Files.readAllLines(r)) {
      Matcher c = cls.matcher(line), f = fld.matcher(line);
      if (c.find()) type = c.group(1);
      else if (f.find() && type != null) m.put(type + "." + f.group(1), Long.decode(f.group(2)));
    }
    return m;
  }

  static boolean skipClassEntry(String name) {
    return name.equals("module-info.class") || name.startsWith("META-INF/versions/") || name.equals("META-INF/MANIFEST.MF")
        || name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA");
  }

  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

  static void patchResources(List<Path> resDirs, int maxApi) throws IOException {
    // a. folders qualified for an API level the -I framework does not know (values-v31, color-v31, ...)
    for (Path res : resDirs) try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
      }
    }
    List<Path> xmls = new ArrayList<>();
    for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
    }
    // b. AAPT2 <macro>: collect, then inline @macro/ references
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) if (f.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : xmls) {
      String s = Files.readString(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        s = s.replaceAll("\\s*<macro name=\"[^\"]+\">.*?</macro>", "");
        // c. <id name="x"/> -> <item type="id" name="x"/>
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // d. format= on a framework attr inside declare-styleable ("already been defined")
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // e. <dimen>30%</dimen> (fraction dimen) -> typed item
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        // f. forward @id/ references that aapt v1 sees before the @+id/ that defines them
        s = s.replace("\"@id/", "\"@+id/");
      }
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        s = sb.toString();
      }
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  interface Skip { boolean skip(String name); }

  // ---- jetify: android.support.* -> androidx.* in class-file constant pools ----
  static Map<String, String> jetifierMap = null;
  static int jetified = 0;
  static final Set<String> unmappedSupport = new TreeSet<>();
  static final Pattern SUPPORT_TYPE = Pattern.compile(
      "(?:android/(?:support|arch|databinding)/|com/android/databinding/library/baseAdapters/)[A-Za-z0-9_/]*[A-Za-z0-9_]");
  static final Pattern SUPPORT_DOTTED = Pattern.compile(
      "(?:android\\.(?:support|arch|databinding)\\.|com\\.android\\.databinding\\.library\\.baseAdapters\\.)[A-Za-z0-9_.]*[A-Za-z0-9_]");

  /** "map": { "types": { "android/support/x/Y": "androidx/x/Y", ... } } of jetifier-core's default.generated.config */
  static Map<String, String> loadJetifierMap(Path jar) throws IOException {
    String cfg = null;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; )
        if (e.getName().equals("default.generated.config")) cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    if (cfg == null) throw new IllegalStateException("no default.generated.config in " + jar);
    int from = cfg.indexOf("\"types\"", cfg.indexOf("\"map\": {"));
    String block = cfg.substring(from, cfg.indexOf('}', from));
    Map<String, String> m = new HashMap<>();
    Matcher x = Pattern.compile("\"([^\"]+)\": \"([^\"]+)\"").matcher(block);
    while (x.find()) m.put(x.group(1), x.group(2));
    if (m.size() < 1000) throw new IllegalStateException("jetifier type map looks wrong: " + m.size() + " entries");
    return m;
  }

  static String jetifyString(String s) {
    if (!s.contains("android/") && !s.contains("android.") && !s.contains("com/android/") && !s.contains("com.android.")) return s;
    StringBuilder sb = new StringBuilder();
    Matcher m = SUPPORT_TYPE.matcher(s);
    while (m.find()) {
      String to = jetifierMap.get(m.group());
      if (to == null) unmappedSupport.add(m.group());
      m.appendReplacement(sb, Matcher.quoteReplacement(to != null ? to : m.group()));
    }
    m.appendTail(sb);
    String r = sb.toString();
    sb.setLength(0);
    m = SUPPORT_DOTTED.matcher(r);   // class names in string constants (reflection); exact names only
    while (m.find()) {
      String to = jetifierMap.get(m.group().replace('.', '/'));
      m.appendReplacement(sb, Matcher.quoteReplacement(to != null ? to.replace('/', '.') : m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Rewrites the CONSTANT_Utf8 entries of a class file; everything after the constant pool is copied as is. */
  static byte[] jetifyClass(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int n = in.readUnsignedShort(); out.writeShort(n);
    boolean changed = false;
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        case 1: { String v = in.readUTF(), w = jetifyString(v); if (!w.equals(v)) changed = true; out.writeUTF(w); break; }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("unknown constant pool tag " + tag);
      }
    }
    if (!changed) return b;
    in.transferTo(out);
    out.flush();
    jetified++;
    return bos.toByteArray();
  }

  static boolean mentionsSupport(byte[] b) {
    String s = new String(b, StandardCharsets.ISO_8859_1);
    return s.contains("android/support/") || s.contains("android/arch/") || s.contains("android/databinding/")
        || s.contains("com/android/databinding/") || s.contains("android.support.") || s.contains("android.arch.");
  }

  /** Like AGP's JetifyTransform: androidx / material artifacts are never jetified (androidx.core, androidx.media
   *  still define AIDL and media classes under android.support.*, which must keep their names). */
  static boolean isAndroidxArtifact(Path aarInLocalRepo) {
    String p = aarInLocalRepo.toAbsolutePath().toString().replace('\\', '/');
    return p.contains("/androidx/") || p.contains("/com/google/android/material/");
  }

  /** A jar that itself defines classes under android/support/ (etc.) is an androidx-era jar: leave it alone. */
  static boolean definesSupportClasses(Path jar) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; )
        if (e.getName().endsWith(".class") && SUPPORT_TYPE.matcher(e.getName()).lookingAt()) return true;
    }
    return false;
  }

  /** classes.jar / libs/*.jar -> classesDir, jetifying class files that still name support-library types. */
  static void unzipClasses(Path zip, Path to, boolean jetify) throws IOException {
    jetify = jetify && !definesSupportClasses(zip);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (skipClassEntry(e.getName())) continue;
        Path out = to.resolve(e.getName()).normalize();
        if (!out.startsWith(to)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        byte[] b = in.readAllBytes();
        if (jetify && e.getName().endsWith(".class") && mentionsSupport(b)) b = jetifyClass(b);
        Files.write(out, b);
      }
    }
  }

  static void unzip(Path zip, Path to, Skip skip) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (skip != null && skip.skip(e.getName())) continue;
        Path out = to.resolve(e.getName()).normalize();
        if (!out.startsWith(to)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void run(Path log, String... cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      // aapt v1 prints ResourceType W lines for the android:lStar extension package; hide those
      String out = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType W")).collect(Collectors.joining("\n"));
      throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd) + "\n" + out);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
