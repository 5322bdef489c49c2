/*
 * Builds a minimal APK for the tests. It writes a manifest with the given package, version name
 * and label into a fresh temp directory, then packs it with aapt against framework resources at a
 * fixed path. aapt's output, with errors merged in, is read only when it fails.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A game's APK for the engine stand-in to install: a manifest alone, packed with Debian's aapt. */
public final class TestApk {
    private TestApk() {
    }

    public static File build(String packageName, String versionName, String label) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        // versionCode is fixed at 1, so builds of one package differ only in versionName and
        // label.
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + packageName + "\" android:versionCode=\"1\" android:versionName=\"" + versionName + "\">"
                + "<application android:label=\"" + label + "\" /></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, packageName + ".apk");
        // -f overwrites any output, -M names the manifest, -I gives the framework resources that
        // android: attributes resolve against, and -F names the APK to write.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        // waitFor blocks until aapt exits; a nonzero exit becomes an IOException carrying aapt's
        // output.
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed: " + new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        return apk;
    }
}
