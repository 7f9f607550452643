/*
 * Checks HTMLResourceDownloader against an AdTestServer: download stores a page in a folder, saves
 * each image the page links beside it and rewrites the link to the bare file name, while hasFailed
 * reports a missing page or image.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** The welcome page cache: the page and the files it names beside it; any failure is reported. */
public class HTMLResourceDownloaderTest {
    /**
     * Each test gets a new folder, so no cached file survives between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AdTestServer web;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, stopped in tearDown; the missing-page test relies on an
        // unanswered path failing.
        web = new AdTestServer();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    @Test
    public void pageIsCachedWithTheImagesItNames() throws Exception {
        web.reply("/welcome.php", "<img src=\"" + web.base + "/art/banner.png\"><p>hi</p>");
        web.reply("/art/banner.png", "PNG");
        String dir = folder.getRoot() + "/welcome";
        HTMLResourceDownloader downloader = new HTMLResourceDownloader(web.base + "/welcome.php", dir, "welcome.html");
        downloader.download();

        assertFalse(downloader.hasFailed());
        // The absolute src into /art/ is rewritten to banner.png, the file now stored in dir.
        assertEquals("<img src=\"banner.png\"><p>hi</p>", new String(Files.readAllBytes(new File(dir, "welcome.html").toPath()), "UTF-8"));
        assertEquals("PNG", new String(Files.readAllBytes(new File(dir, "banner.png").toPath()), "UTF-8"));
    }

    @Test
    public void missingPageOrImageFails() {
        String dir = folder.getRoot().getPath();
        // No reply is set for the page yet.
        HTMLResourceDownloader missingPage = new HTMLResourceDownloader(web.base + "/welcome.php", dir, "welcome.html");
        missingPage.download();
        assertTrue(missingPage.hasFailed());

        web.reply("/welcome.php", "<img src=\"" + web.base + "/art/gone.png\">");
        HTMLResourceDownloader missingImage = new HTMLResourceDownloader(web.base + "/welcome.php", dir, "welcome.html");
        missingImage.download();
        assertTrue(missingImage.hasFailed());
        // A failed image also leaves no page file in the folder.
        assertFalse(new File(dir, "welcome.html").exists());
    }
}
