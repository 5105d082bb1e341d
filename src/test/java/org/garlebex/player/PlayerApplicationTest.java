/*
 * Robolectric tests for PlayerApplication. Startup must hand the app to
 * PlayerApplication.appContext and ILBridge, and place bundled files under the external files dir.
 * releaseAssets and copyAssets both copy an asset file or folder tree into a target path.
 * releaseAssets overwrites files already there, while copyAssets leaves them untouched. The runner
 * creates the application, so its onCreate has run before each test body.
 */
package org.garlebex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.garlebex.sharp.ILBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @After
    public void forgetApp() {
        // appContext is static and would keep the first test's app.
        PlayerApplication.appContext = null;
    }

    @Test
    public void startHandsTheAppOn() {
        // The runner built this app, so startup must have stored this same instance.
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PlayerApplication.appContext);
        assertSame(app, ILBridge.mApplication);
    }

    @Test
    public void startReleasesDownloaded() throws IOException {
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Compares exact text, so the asset and this string must change together.
        assertEquals("placeholder for the game data that a real build ships under Downloaded/\n",
                read(new File(external, "Downloaded/placeholder.dat")));
    }

    @Test
    public void releaseAssetsReplacesFilesInPlace() throws IOException {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "release");
        PlayerApplication.releaseAssets(RuntimeEnvironment.getApplication(), "tree", target.getPath());
        assertEquals("a\n", read(new File(target, "tree/a.dat")));
        // Writes other bytes so the second release call has to rewrite a.dat.
        Files.write(new File(target, "tree/a.dat").toPath(), "old".getBytes());
        PlayerApplication.releaseAssets(RuntimeEnvironment.getApplication(), "tree", target.getPath());
        assertEquals("a\n", read(new File(target, "tree/a.dat")));
        assertEquals("b\n", read(new File(target, "tree/sub/b.dat")));
        // No target path: nothing is released, and nothing is thrown.
        PlayerApplication.releaseAssets(RuntimeEnvironment.getApplication(), "tree", null);
    }

    @Test
    public void copyAssetsPutsFilesInPlaceAndKeepsExisting() throws IOException {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "copy");
        new File(target, "tree").mkdirs();
        // A pre-existing a.dat with content "old" is what copyAssets must keep.
        Files.write(new File(target, "tree/a.dat").toPath(), "old".getBytes());
        // Both a single file path and a folder path are accepted.
        PlayerApplication.copyAssets(RuntimeEnvironment.getApplication(), "top.txt", target.getPath());
        PlayerApplication.copyAssets(RuntimeEnvironment.getApplication(), "tree", target.getPath());
        assertEquals("top\n", read(new File(target, "top.txt")));
        // Still "old": copyAssets skipped the existing file, yet still added sub/b.dat beside it.
        assertEquals("old", read(new File(target, "tree/a.dat")));
        assertEquals("b\n", read(new File(target, "tree/sub/b.dat")));
    }

    @Test
    public void startCopiesScene() throws IOException {
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        assertEquals("scene1\n", read(new File(external, "scene/s1.txt")));
    }

    /**
     * Decodes with the platform default charset; the expected strings are ASCII, so the charset
     * does not change the result.
     */
    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
