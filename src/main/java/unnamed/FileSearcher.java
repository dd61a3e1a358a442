/*
 * Searches external storage for files whose names contain every query word and end in a supported
 * extension. search stores the query and folder list in fields and returns an Observable whose
 * SearchSubscriber runs walkTree on the io scheduler when subscribed, emits one list (or null when
 * nothing matched) and completes. The walk goes breadth-first over a deque of FolderScan entries:
 * enqueueDirectory decides which folders join it and matchFile adds hits to results. Because these
 * fields are shared, a subscription uses the query and folders from the most recent search call.
 */
package unnamed;

import android.os.Environment;

import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.file.FolderEntity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Local file system searcher that makes extensive use of {@link Observable}s & is running on the
 * {@link Schedulers#io()}
 */
public class FileSearcher implements FileSearchSource {

    private boolean foundAny;

    private String query;

    private List<FolderEntity> folders;

    private ArrayList<FileEntity> results;

    /**
     * Length of the storage root path, used to cut the root and the slash after it off each hit's
     * path.
     */
    private int rootPathLength;

    private Subscriber<? super List<FileEntity>> subscriber;

    /**
     * Recursion flag of the folder being listed; walkTree sets it before enqueueDirectory reads
     * it.
     */
    private boolean includeSubfolders;

    private SearchSubscriber producer = new SearchSubscriber();

    @Override
    public Observable<List<FileEntity>> search(List<FolderEntity> folders, String query) {


        // input validation
        if (query == null || query.isEmpty())
            return Observable.just(null);

        this.query = query;
        this.folders = folders;
        this.results = new ArrayList<>();

        return Observable.create(producer).subscribeOn(Schedulers.io());
    }

    private void walkTree() {
        foundAny = false;
        // A new list each walk, so a second subscription does not add its matches to the first's.
        results = new ArrayList<>();

        File root = Environment.getExternalStorageDirectory();
        rootPathLength = root.getAbsolutePath().length();

        Deque<FolderScan> deque = new ArrayDeque<>();
        // With no folder list the root is scanned with recursion on, so every folder without a dot
        // in its name is searched.
        boolean searchAll = folders == null || folders.isEmpty();
        // push adds at the head and add at the tail, while pop takes from the head, so folders are
        // visited in breadth-first order.
        deque.push(new FolderScan(root, searchAll));

        while (deque.isEmpty() == false) {
            FolderScan current = deque.pop();

            File[] nodes = current.dir.listFiles();
            includeSubfolders = current.recursive;

            // listFiles gives null for an unreadable folder, which is then skipped.
            if (nodes == null)
                continue;
            for (File f : nodes) {
                if (f.isDirectory())
                    enqueueDirectory(f, deque);
                else
                    matchFile(f, query);

                // This is checked after each entry, so unsubscribing stops the walk partway
                // through a folder; run then emits nothing.
                if (subscriber.isUnsubscribed())
                    return;
            }
        }
    }

    private void enqueueDirectory(File directory, Deque<FolderScan> deque) {
        String dirName = directory.getName();
        if (!dirName.contains(".")) {
            if (folders != null) {
                for (FolderEntity folder : folders) {
                    // A listed folder matches by name at any depth the walk reaches, and its own
                    // flag decides recursion. With folders [Download, not recursive] and the root
                    // not recursive, only the root's own files and Download's own files are
                    // searched.
                    if (dirName.equals(folder.getFolderName())) {
                        deque.add(new FolderScan(directory, folder.isIncludeSubFolders()));
                        return;
                    }
                }
            }

            if (includeSubfolders)
                deque.add(new FolderScan(directory, true));
        }
    }

    private void matchFile(File file, String query) {
        boolean isPlainName = CommonUtils.containsAllWords(file.getName(), query);

        try {
            boolean isFileType = false;
            String ext = null;
            String name = null;

            if (isPlainName) {
                name = file.getName();
                int indexOfDot = name.lastIndexOf('.');
                // indexOfDot > 0 skips names that have no dot or only a leading dot;
                // report.final.pdf gives the name report.final and the extension pdf.
                if (indexOfDot > 0) {
                    ext = name.substring(indexOfDot + 1);
                    name = name.substring(0, indexOfDot);

                    isFileType = FileTypeUtils.isSupportedExtension(ext);
                }
            }

            if (isFileType) {
                foundAny = true;
                FileEntity entity = new FileEntity();

                entity.setFileName(name);
                entity.setExtension(ext);
                entity.setAbsolutePath(file.getAbsolutePath());
                // With the root /storage/emulated/0 (19 characters),
                // /storage/emulated/0/Download/a.pdf becomes Download/a.pdf.
                entity.setFormattedPath(file.getAbsolutePath().substring(rootPathLength + 1));
                entity.setSizeInBytes(file.length());

                results.add(entity);
            }
        } catch (IndexOutOfBoundsException ex) {
        }
    }

    class FolderScan {
        public File dir;
        public boolean recursive;

        public FolderScan(File dir, boolean recursive) {
            this.dir = dir;
            this.recursive = recursive;
        }
    }

    class SearchSubscriber implements Observable.OnSubscribe<List<FileEntity>> {

        @Override
        public void call(Subscriber<? super List<FileEntity>> subscriber) {
            run(subscriber);
        }

        public void run(Subscriber<? super List<FileEntity>> subscriber) {
            try {
                // Stored so walkTree can poll it for unsubscription.
                FileSearcher.this.subscriber = subscriber;
                walkTree();
                if (!subscriber.isUnsubscribed()) {
                    if (foundAny) {
                        subscriber.onNext(results);
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }
    }
}
