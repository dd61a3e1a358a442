/*
 * Forwards each click, with the clicked view, to dispatchFileClick on the FileViewHolder given to
 * create; the constructor is private, so create is the only way in.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class FileClickListener implements View.OnClickListener {
  private final SearchAdapter.FileViewHolder holder;

  private FileClickListener(SearchAdapter.FileViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchFileClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.FileViewHolder holder) {
    return new FileClickListener(holder);
  }
}
