/*
 * Unpacks every AAR in target/aars, adds each one's res folder as another aapt -S input and
 * collects its package from the manifest, then runs aapt once with all inputs; AARs in
 * target/test-aars give up their classes only. unpack streams each AAR, hands nested jars to
 * unpackJar on the same stream and passes library XML through rewrite on the way to disk. An IO
 * error or a non-zero aapt exit ends main with an exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
 * target/aars (classes into target/classes, res into target/aar-res) and those of target/test-aars
 * (classes into target/test-classes), then runs Debian's aapt once to write R.java for the app and
 * every library package, and the resource package target/resources.ap_ that Robolectric loads.
 * Usage: java build/AarTool.java BASEDIR TARGETDIR
 */
public class AarTool {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        // The app's own manifest and res come first, and aapt lets the first -S folder win when
        // two define the same resource; --auto-add-overlay lets the later library folders add
        // resources the app lacks, and -m creates the package folders under -J for each R.java.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (Path aar : list(target.resolve("aars"))) {
            Path res = target.resolve("aar-res").resolve(aar.getFileName().toString());
            unpack(aar, target.resolve("classes"), res);
            String manifest = Files.readString(res.resolve("AndroidManifest.xml"));
            Matcher m = PACKAGE.matcher(manifest);
            boolean hasRes = Files.isDirectory(res.resolve("res"));
            if (hasRes) {
                command.add("-S");
                command.add(res.resolve("res").toString());
            }
            Path rTxt = res.resolve("R.txt");
            // A library gets an R class only if it has a res folder or a non-empty R.txt; a
            // manifest with no package match adds nothing.
            if (m.find() && (hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0))) {
                packages.add(m.group(1));
            }
        }
        // Test AARs add classes only: their res folder is never passed to aapt.
        for (Path aar : list(target.resolve("test-aars"))) {
            unpack(aar, target.resolve("test-classes"), target.resolve("aar-res").resolve(aar.getFileName().toString()));
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -I gives aapt the framework resources that android: references resolve against;
        // --extra-packages takes the names joined with colons, e.g. a.b:c.d, and aapt writes an
        // R.java with the same ids for each, while no library packages gives an empty string.
        command.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting by path keeps the -S order and the extraction order the same on every run; a
            // class file present in two AARs ends up as the later one's copy, since Files.write
            // overwrites.
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Classes (classes.jar and libs/*.jar) go into classesDir; res, the manifest and R.txt into resDir. */
    static void unpack(Path aar, Path classesDir, Path resDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip, classesDir);
                } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                    Path out = resDir.resolve(name);
                    Files.createDirectories(out.getParent());
                    byte[] bytes = zip.readAllBytes();
                    if (name.startsWith("res/") && name.endsWith(".xml")) {
                        bytes = rewrite(name, new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(out, bytes);
                }
            }
        }
    }

    static void unpackJar(InputStream jar, Path classesDir) throws IOException {
        // Left open on purpose: it reads only the current AAR entry, and closing it would close
        // the outer AAR stream and end the loop in unpack.
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path out = classesDir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, zip.readAllBytes());
        }
    }

    /** The rewrites that aapt 1 needs to read the libraries' res (shared/ANDROID-BUILD.md). */
    static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            // Turns <id name="x"/> into <item type="id" name="x"/>; other attribute orders are
            // left as they are.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Drops the format of an android: attribute declared with format before name: <attr
            // format="enum" name="android:x" becomes <attr name="android:x".
            return xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        }
        // In layouts and other res files every "@id/ becomes "@+id/, so aapt defines an id that no
        // values file declares.
        return xml.replace("\"@id/", "\"@+id/");
    }
}
