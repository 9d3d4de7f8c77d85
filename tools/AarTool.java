import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin): unpacks the AARs Maven resolved, puts their classes on the
 * main or test class path (target/classes, target/test-classes) and runs aapt once to make R and
 * the resource APK Robolectric loads.
 * Arguments: runtime=AARs test=AARs repo=DIR target=DIR aapt=CMD framework=APK package=PKG extra=PKGS
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Path target = Paths.get(a.get("target"));
        Path repo = Paths.get(a.get("repo")).toAbsolutePath();
        List<String> runtime = split(a.get("runtime"));
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : union(runtime, split(a.get("test")))) {
            Path file = Paths.get(aar).toAbsolutePath();
            String name = repo.relativize(file.getParent().getParent().getParent()).toString()
                    .replace(File.separatorChar, '.') + "_" + file.getFileName();
            Path dir = target.resolve("aars").resolve(name);
            Path classes = target.resolve(runtime.contains(aar) ? "classes" : "test-classes");
            if (!Files.exists(dir)) {
                unzip(Files.newInputStream(file), dir, null);
            }
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                unzip(Files.newInputStream(jar), classes, ".class");
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path lib : s) {
                        unzip(Files.newInputStream(lib), classes, ".class");
                    }
                }
            }
            if (!runtime.contains(aar)) {
                continue;
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasEntries(res)) {
                resDirs.add(res);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", a.get("framework"), "-S", "src/main/res"));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        packages.addAll(split(a.get("extra").replace(':', File.pathSeparatorChar)));
        cmd.addAll(Arrays.asList("--custom-package", a.get("package"), "--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + cmd);
        }
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String part : s.split(Pattern.quote(File.pathSeparator))) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static List<String> union(List<String> first, List<String> second) {
        LinkedHashSet<String> all = new LinkedHashSet<>(first);
        all.addAll(second);
        return new ArrayList<>(all);
    }

    private static boolean hasEntries(Path dir) throws IOException {
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) {
            return s.iterator().hasNext();
        }
    }

    static void unzip(InputStream in, Path dir, String suffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
