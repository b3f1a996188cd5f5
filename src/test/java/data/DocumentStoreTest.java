/*
 * Exercises DocumentRepository on the Realm store that AppTestRunner's fresh app start sets up.
 * The first test covers creation, update and deletion. It checks that getAll lists the most
 * recently written document first, that page fields (nulls included) come back as stored, and that
 * the data lands in scannerpdf.realm under the files directory. The second test checks Realm's
 * transaction rules and that the repository sees nothing after an aborted write.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTestRunner;
import model.Document;
import model.Page;

@RunWith(AppTestRunner.class)
public class DocumentStoreTest {
    private final DocumentRepository repository = new DocumentRepository();

    private static ArrayList<Page> pages(Page... pages) {
        // Arrays.asList is fixed-size; the copy gives the repository a resizable ArrayList.
        return new ArrayList<>(Arrays.asList(pages));
    }

    private static List<String> names(List<Document> documents) {
        List<String> names = new ArrayList<>();
        for (Document document : documents) {
            names.add(document.name);
        }
        return names;
    }

    @Test
    public void repositoryKeepsDocumentsNewestFirstInTheConfiguredFile() throws Exception {
        Document first = repository.createDocument("First", pages(new Page("/p/1.jpg", "/p/1c.jpg", "/p/1f.jpg", "gray")));
        // Gives the two documents different millisecond times, so the newest-first order is well
        // defined.
        Thread.sleep(5);
        Document second = repository.createDocument("Second", pages(new Page("/p/2.jpg", "/p/2c.jpg", null, null)));
        assertEquals(Arrays.asList("Second", "First"), names(repository.getAll()));

        Thread.sleep(5);
        // Updating First moves it ahead of Second, so the order follows the last write, not
        // creation; its id is kept.
        repository.updateDocument(first.id, "First renamed", pages(
                new Page("/p/1.jpg", "/p/1c.jpg", null, null), new Page("/p/3.jpg", "/p/3c.jpg", "/p/3f.jpg", "magic")));
        List<Document> all = repository.getAll();
        assertEquals(Arrays.asList("First renamed", "Second"), names(all));
        Document updated = all.get(0);
        assertEquals(first.id, updated.id);
        assertEquals(2, updated.pages.size());
        assertNull(updated.pages.get(0).filteredPath);
        assertEquals("/p/3f.jpg", updated.pages.get(1).filteredPath);
        assertEquals("magic", updated.pages.get(1).filter);

        repository.deleteDocument(second.id);
        assertEquals(Arrays.asList("First renamed"), names(repository.getAll()));

        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "scannerpdf.realm");
        // Reads the raw file and looks for the new name as UTF-8 text, which ties the repository's
        // data to this file name.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("First renamed"));
    }

    @Test
    public void realmWritesOnlyInsideATransactionAndAFailedOneLeavesNothing() {
        DocumentRecord record = new DocumentRecord();
        record.setId("a");
        try (Realm realm = Realm.getDefaultInstance()) {
            try {
                // Realm refuses writes outside a transaction with IllegalStateException.
                realm.copyToRealmOrUpdate(record);
                fail("write outside a transaction");
            } catch (IllegalStateException expected) {
            }
            try {
                // executeTransaction cancels the transaction when the block throws and rethrows
                // the same exception, so record a is never stored.
                realm.executeTransaction(r -> {
                    r.copyToRealmOrUpdate(record);
                    throw new IllegalArgumentException("abort");
                });
                fail("the transaction's error is rethrown");
            } catch (IllegalArgumentException expected) {
            }
            assertEquals(0, realm.where(DocumentRecord.class).findAll().size());
        }
        // The repository sees the same empty store.
        assertEquals(0, repository.getAll().size());
    }
}
