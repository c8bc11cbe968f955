import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Unpacks the classes of the Android archives (AAR) that Maven copied to AARS/main and AARS/test:
 * each AAR's classes.jar and libs/*.jar go to the main classes folder (test-only AARs to the test classes
 * folder), and each META-INF/*.kotlin_module keeps a name of its own so Kotlin extensions resolve.
 * Each main AAR's R.txt becomes an R class of its package in R_SOURCES, with ids unique across the libraries
 * (the same name gets the same id, as in an app build), so that their code finds its R fields.
 * Usage: java UnpackAars.java AARS MAIN_CLASSES TEST_CLASSES R_SOURCES
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]);
        Set<String> main = unpackAll(aars.resolve("main"), Paths.get(args[1]), Collections.emptySet());
        unpackAll(aars.resolve("test"), Paths.get(args[2]), main);
        writeLibraryRs(aars.resolve("main"), Paths.get(args[3]));
    }

    static final Map<String, Integer> IDS = new HashMap<>();
    static final Map<String, Integer> TYPES = new HashMap<>();

    static int id(String type, String name) {
        int t = TYPES.computeIfAbsent(type, k -> TYPES.size() + 1);
        return IDS.computeIfAbsent(type + "/" + name, k -> 0x7e000000 | (t << 16) | (IDS.size() + 1));
    }

    static void writeLibraryRs(Path dir, Path out) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path aar : files) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry txt = zip.getEntry("R.txt");
                    ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                    if (txt == null || manifest == null) continue;
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(manifest).readAllBytes()));
                    List<String> lines = Arrays.asList(new String(zip.getInputStream(txt).readAllBytes()).split("\n"));
                    if (m.find() && !lines.isEmpty() && !lines.get(0).isBlank()) writeR(m.group(1), lines, out);
                }
            }
        }
    }

    static void writeR(String pkg, List<String> lines, Path out) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, String> indexNames = new HashMap<>();
        for (String line : lines) {
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4 && p[0].equals("int") && p[1].equals("styleable")) indexNames.put(p[2], p[3]);
        }
        for (String line : lines) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            StringBuilder b = types.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) {
                String[] values = p[3].replaceAll("[{}\\s]", "").split(",");
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < values.length && !values[i].isEmpty(); i++) {
                    int v = Integer.decode(values[i]);
                    if (v == 0) {
                        String attr = null;
                        for (Map.Entry<String, String> e : indexNames.entrySet()) {
                            if (e.getValue().equals(String.valueOf(i)) && e.getKey().startsWith(p[2] + "_")
                                    && !e.getKey().substring(p[2].length() + 1).contains("_")) attr = e.getKey().substring(p[2].length() + 1);
                        }
                        v = id("attr", attr != null ? attr : p[2] + "#" + i);
                    }
                    ids.add(String.format("0x%08x", v));
                }
                b.append("        public static final int[] ").append(p[2]).append(" = { ").append(String.join(", ", ids)).append(" };\n");
            } else if (p[1].equals("styleable")) {
                b.append("        public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
            } else {
                b.append("        public static final int ").append(p[2]).append(String.format(" = 0x%08x;\n", id(p[1], p[2])));
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> src.append("    public static final class ").append(type).append(" {\n").append(body).append("    }\n"));
        src.append("}\n");
        Path file = out.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.write(file, src.toString().getBytes());
    }

    static Set<String> unpackAll(Path dir, Path out, Set<String> skip) throws IOException {
        Set<String> names = new TreeSet<>();
        if (!Files.isDirectory(dir)) return names;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path aar : files) {
                String name = aar.getFileName().toString();
                names.add(name);
                if (skip.contains(name)) continue;
                Path stamp = out.resolve("META-INF/aars/" + name);
                if (Files.exists(stamp)) continue;
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unpackJar(zip.getInputStream(e), out, name.replace(".aar", "") + "-" + n.replace('/', '-'));
                        }
                    }
                }
                Files.createDirectories(stamp.getParent());
                Files.write(stamp, new byte[0]);
            }
        }
        return names;
    }

    static void unpackJar(InputStream in, Path out, String prefix) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                    n = "META-INF/" + prefix + "-" + n.substring("META-INF/".length());
                } else if (!n.endsWith(".class") || n.equals("module-info.class")) {
                    if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
                }
                Path target = out.resolve(n);
                Files.createDirectories(target.getParent());
                Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
