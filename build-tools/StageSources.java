import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Source step of the Maven build (exec-maven-plugin, generate-sources; JEP 330 single file).
 *
 * <p>Mirrors the source folders into one staged folder of symbolic links, leaving out every
 * file named in the list of files that don't compile yet (one path a line, a tab, then why).
 * kotlinc and javac compile the staged folder, so a left-out file is neither compiled nor seen.
 *
 * <p>Usage: java StageSources.java LIST OUT SRC_DIR...
 */
public class StageSources {
  public static void main(String[] args) throws Exception {
    Path list = Path.of(args[0]);
    Path out = Path.of(args[1]);
    Set<String> left = new HashSet<>();
    for (String line : Files.readAllLines(list)) {
      String path = line.split("\t", 2)[0].strip();
      if (!path.isEmpty() && !path.startsWith("#")) left.add(path);
    }
    if (Files.exists(out)) {
      try (Stream<Path> old = Files.walk(out)) {
        for (Path p : old.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(p);
      }
    }
    Path base = list.toAbsolutePath().getParent().getParent();
    int staged = 0;
    for (int i = 2; i < args.length; i++) {
      Path dir = Path.of(args[i]).toAbsolutePath();
      if (!Files.isDirectory(dir)) continue;
      List<Path> files;
      try (Stream<Path> all = Files.walk(dir)) {
        files = all.filter(Files::isRegularFile).toList();
      }
      for (Path f : files) {
        if (left.contains(base.relativize(f).toString())) continue;
        Path link = out.resolve(dir.getFileName().toString()).resolve(dir.relativize(f));
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f);
        staged++;
      }
    }
    System.out.println("[StageSources] staged " + staged + " files, left out " + left.size());
  }
}
