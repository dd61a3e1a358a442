package unnamed;

import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.file.FolderEntity;

import java.util.List;

import rx.Observable;

/**
 * Contract for data sources of file information (such as a primary or external data storage
 * source)
 * <br>
 * Used to request a list of files that are matching the passed query
 * <br/>
 */
public interface FileSearchSource {

    /**
     * @param folders
     *     A list of folders to search. Leave empty to search whole file tree
     * @param query
     *     The search query
     */
    Observable<List<FileEntity>> search(List<FolderEntity> folders, String query);
}
