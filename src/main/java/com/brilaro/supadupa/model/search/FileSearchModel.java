/*
 * Runs a file search for a query through a FileSearcher on the RxJava io scheduler. Each emitted
 * list of FileEntity becomes a SearchResultsContainer tagged as file results, with one
 * SearchResult per entity in the same order.
 */
package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.file.FolderEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.FileSearchSource;
import unnamed.FileSearcher;

public class FileSearchModel implements SearchModel {

    private FileSearchSource fileSource = new FileSearcher();

    public static final String DOWNLOADS = "Download";
    public static final String DOCUMENTS = "Documents";
    public static final String PICTURES = "Pictures";
    public static final String DCIM = "DCIM";

    @Override
    public Observable<SearchResultsContainer> search(String text) {

        List<FolderEntity> folders = new ArrayList<>();
        folders.add(new FolderEntity(DOCUMENTS, false));
        folders.add(new FolderEntity(DOWNLOADS, false));
        folders.add(new FolderEntity(DCIM, false));
        folders.add(new FolderEntity(PICTURES, true));

        // Because map takes a raw Func1, it returns an untyped Observable, so the cast to
        // Observable<SearchResultsContainer> is required.
        return (Observable<SearchResultsContainer>)fileSource.search(null, text).map(new Func1() {
            @Override
            public Object call(Object o) {
                return FileSearchModel.this.toSearchResult((List<FileEntity>)o);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A null or empty result gives an empty container rather than null, so subscribers always
     * receive a container.
     */
    final SearchResultsContainer toSearchResult(List<FileEntity> result){
        List<SearchResult> list = new ArrayList<SearchResult>();
        SearchResultsContainer container = new SearchResultsContainer(list, SearchResult.TYPE_FILE);
        if(result != null && !result.isEmpty()) {
            for (FileEntity fileEntity :
                    result) {
                list.add(new SearchResult((fileEntity)));
            }
        }
        return container;
    }
}
